/*
 * A toolbar that shows a centred logo and a right-aligned search icon, both built in code.
 * transform blends the bar from white icons on a transparent background to black icons on an
 * opaque white one as its argument goes from 0 to 1.
 */
package com.esprit.espritapp.presentation.view.startpage

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v7.widget.Toolbar
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import com.esprit.espritapp.R

class StartPageToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0)
    : android.support.v7.widget.Toolbar(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_COLOR_VALUE = 255
    }

    private val mImage: ImageView = ImageView(context)

    val searchIcon: ImageView = ImageView(context)

    /**
     * Both icons share one grey channel, and the background's alpha is its complement: at 0,
     * intVal is 255, giving white icons and a clear background; at 0.5, intVal is 255 - 127 = 128
     * with background alpha 127; at 1, black icons on opaque white.
     */
    fun transform(percentage: Float) {
        val intVal = MAX_COLOR_VALUE - (MAX_COLOR_VALUE * percentage).toInt()
        val colorFilter = android.graphics.Color.argb(MAX_COLOR_VALUE, intVal, intVal, intVal)
        mImage.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
        searchIcon.setColorFilter(colorFilter, PorterDuff.Mode.SRC_IN)
        setBackgroundColor(Color.argb(MAX_COLOR_VALUE - intVal, MAX_COLOR_VALUE, MAX_COLOR_VALUE, MAX_COLOR_VALUE))
    }

    /**
     * This block runs after the property initializers above it, so both image views already exist
     * when they are configured and added. mImage is added first, so it comes before the search
     * icon among the children.
     */
    init {
        val params = android.support.v7.widget.Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        mImage.layoutParams = params
        mImage.adjustViewBounds = true
        mImage.scaleType = ImageView.ScaleType.CENTER
        mImage.setImageResource(R.drawable.ic_esprit_logo_white)

        val searchParams = android.support.v7.widget.Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Right-aligned, inset by the search trigger padding.
        searchParams.gravity = Gravity.RIGHT
        searchParams.rightMargin = context.resources.getDimension(R.dimen.search_trigger_padding).toInt()
        searchIcon.layoutParams = searchParams
        searchIcon.adjustViewBounds = true
        searchIcon.scaleType = ImageView.ScaleType.CENTER
        searchIcon.setImageResource(R.drawable.ic_search_main)

        addView(mImage)
        addView(searchIcon)
    }

}
