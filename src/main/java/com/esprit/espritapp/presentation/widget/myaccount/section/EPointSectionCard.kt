/*
 * Card that shows a label and a points number, with the number's text color taken from the
 * epointsColor XML attribute and the card given a fixed corner radius and compat padding.
 */
package com.esprit.espritapp.presentation.widget.myaccount.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import databinding.EPointSectionCardBinding
import res.ColorRes
import res.DimenRes
import res.StyleableAttrs

internal class EPointSectionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    private val binding = EPointSectionCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs after the binding initializer above, so binding.epoints already exists when
     * applyAttributes colors it.
     */
    init {
        applyAttributes(attrs)
        radius = resources.getDimension(DimenRes.section_card_radius)
        useCompatPadding = true
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        val styledAttributes =
            context.obtainStyledAttributes(
                attrs,
                StyleableAttrs.EPointSectionCard
            )
        // Falls back to the epoints_default color when neither the XML nor a style sets the
        // attribute.
        val epointsTextColor = styledAttributes.getColor(
            StyleableAttrs.EPointSectionCard_epointsColor,
            ContextCompat.getColor(context,
                defaultColor)
        )
        binding.epoints.setTextColor(epointsTextColor)
        // Recycled only after the color is read, and the TypedArray must not be used after this
        // point.
        styledAttributes.recycle()
    }

    fun setEpoints(epoints: Int) {
        binding.epoints.text = epoints.toString()
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }

    companion object {

        private val defaultColor = ColorRes.epoints_default
    }
}
