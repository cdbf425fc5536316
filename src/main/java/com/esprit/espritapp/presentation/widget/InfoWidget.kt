/*
 * A compound view that shows an optional icon, title and description, taken from XML attributes.
 * Each part whose attribute is missing is set to GONE. Clicks on the title or the description both
 * call onWidgetClickListener, and clicks on the icon call onIconClickListener. While a callback is
 * null, its clicks do nothing.
 */
package com.esprit.espritapp.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import databinding.InfoWidgetBinding
import res.DimenRes
import res.StyleableAttrs

class InfoWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * This is declared before init, so the inflated children already exist when init sets them up.
     * Inflating attaches the children to this layout.
     */
    val binding = InfoWidgetBinding.inflate(LayoutInflater.from(context), this, true)
    var onWidgetClickListener: (() -> Unit)? = null
    var onIconClickListener: (() -> Unit)? = null

    init {
        applyAttributes(attrs)
        // This padding is set after the attributes are read, so it replaces any padding given in
        // XML on all four sides.
        resources.getDimension(DimenRes.infoWidgetPadding).toInt().also { padding ->
            setPadding(padding, padding, padding, padding)
        }
        binding.title.setOnClickListener(::onTitleClick)
        binding.description.setOnClickListener(::onDescriptionClick)
        binding.icon.setOnClickListener(::onIconClick)
    }

    private fun onTitleClick(view: View) {
        onWidgetClickListener?.invoke()
    }

    private fun onDescriptionClick(view: View) {
        onWidgetClickListener?.invoke()
    }

    private fun onIconClick(view: View) {
        onIconClickListener?.invoke()
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // The typed array must be recycled once all values are read, as done at the end.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.infoWidget)
        // The background is replaced only when the attribute is present.
        typedArray.getDrawable(StyleableAttrs.infoWidgetBackground)?.also(this::setBackground)
        binding.icon.visibility =
            typedArray.getDrawable(StyleableAttrs.infoWidgetIcon)?.let {
                binding.icon.setImageDrawable(it)
                View.VISIBLE
            } ?: View.GONE
        binding.title.visibility =
            typedArray.getString(StyleableAttrs.infoWidgetTitle)?.let {
                binding.title.text = it
                View.VISIBLE
            } ?: View.GONE
        binding.description.visibility =
            typedArray.getString(StyleableAttrs.infoWidgetDescription)?.let {
                binding.description.text = it
                View.VISIBLE
            } ?: View.GONE
        typedArray.recycle()
    }

    /**
     * An empty description hides the view but leaves the old text in place; any non-empty text
     * shows it again.
     */
    fun setDescription(description: CharSequence) {
        binding.description.apply {
            if (description.isNotEmpty()) {
                text = description
                visibility = View.VISIBLE
            } else visibility = View.GONE
        }
    }
}
