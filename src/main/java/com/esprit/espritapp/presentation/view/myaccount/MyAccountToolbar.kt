/*
 * Adds a settings icon to the right side of a collapsing toolbar and recolors the icon, the
 * background and the title as scroll progress is reported. The icon view is built in init and
 * exposed read-only through actionSettings. The onScrollProgress override derives all three colors
 * from one gray level, so they always change together.
 */
package com.esprit.espritapp.presentation.view.myaccount

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import res.AttrIds
import res.DrawableRes
import res.LayerIds
import toolbar.CollapsingToolbar

class MyAccountToolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.toolbarStyle
) : CollapsingToolbar(context, attributeSet, defStyleAttr) {

    private val layoutId = LayerIds.dependedLayout

    override val scrollCap: Long = 100L

    override val dependedLayoutId: Int
        get() = layoutId

    val actionSettings: ImageView
        get() = actionSettingsView

    private val actionSettingsView: ImageView = ImageView(context)

    init {
        // Content width, full toolbar height, pinned to the right edge through the
        // Toolbar.LayoutParams gravity.
        actionSettingsView.layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.RIGHT
        }
        actionSettingsView.adjustViewBounds = true
        actionSettingsView.scaleType = ImageView.ScaleType.CENTER
        actionSettingsView.setImageResource(DrawableRes.actionSettingsIcon)
        actionSettingsView.id = LayerIds.actionSettings
        addView(actionSettingsView)
    }

    // The icon darkens while the white background becomes opaque
    override fun onScrollProgress(percentage: Float) {
        // At percentage 0 the gray is 0xFF, so the icon is white. At 0.5, 0xFF * 0.5 = 127.5
        // truncates to 127, giving gray 128. At 1 the gray is 0, so the icon is black.
        val grayValue = 0xFF - (0xFF * percentage).toInt()
        val fullyOpaqueColor = Color.argb(0xFF, grayValue, grayValue, grayValue)
        actionSettingsView.setColorFilter(fullyOpaqueColor, PorterDuff.Mode.SRC_IN)

        // Opacity rises exactly as the gray falls, so 0.5 gives alpha 127 over white.
        val backgroundOpacity = 0xFF - grayValue
        val transparentColor = Color.argb(backgroundOpacity, 0xFF, 0xFF, 0xFF)
        super.setBackgroundColor(transparentColor)
        // The title keeps the icon's gray but fades in with the background, so it cannot be seen
        // at progress 0.
        val titleTextColor = ColorUtils.setAlphaComponent(fullyOpaqueColor, backgroundOpacity)
        super.setTitleTextColor(titleTextColor)
    }

}
