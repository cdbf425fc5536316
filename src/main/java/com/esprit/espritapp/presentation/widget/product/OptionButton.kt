/*
 * Shows the selected product option's text in a horizontal row that is inflated from a layout,
 * next to a prompt image. Assigning currentOption refreshes the label, and setEnabled switches the
 * prompt image and the end padding together.
 */
package com.esprit.espritapp.presentation.widget.product

import model.ProductOptionValueDto

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import res.DimenRes
import res.DrawableRes
import res.LayerIds
import res.ViewIds

class OptionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val sizeText: TextView
    private val sizePromptImage: ImageView
    /**
     * Setting null clears the label to an empty string instead of leaving the previous text in
     * place.
     */
    var currentOption: ProductOptionValueDto? = null
        set(value) {
            field = value
            updateText()
        }

    init {
        View.inflate(context, ViewIds.view_option_button, this)
        sizeText = findViewById(LayerIds.size_text)
        sizePromptImage = findViewById(LayerIds.size_prompt_image)

        setBackgroundResource(DrawableRes.option_button_background)
        setGravity(Gravity.CENTER_VERTICAL)
        // Zero is LinearLayout's horizontal orientation, so the text and the prompt image sit side
        // by side.
        orientation = 0
    }

    private fun updateText() {
        sizeText.text = currentOption?.displayText ?: ""
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        sizePromptImage.visibility = if (enabled) View.VISIBLE else View.GONE
        // When disabled, the end padding comes from option_button_padding_end while the image is
        // gone. When enabled, the end padding is set to 0, which replaces any end padding set
        // earlier.
        setPadding(
            paddingLeft,
            paddingTop,
            if (!enabled) resources.getDimensionPixelSize(DimenRes.option_button_padding_end) else 0,
            paddingBottom,
        )
    }
}
