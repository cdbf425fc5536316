/*
 * Section with the store headline whose content is a store locator view, and tapping that view
 * calls the optional listener callback.
 */
package com.esprit.espritapp.presentation.widget.myaccount.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import databinding.StoresLocatorBinding
import widget.SectionWidget
import res.StringRes

internal class StoresLocatorSectionWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : SectionWidget(context, attrs, defStyle, defStyleRes) {

    private val binding = StoresLocatorBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Read at click time, so it can be set or replaced after construction, and while it is null a
     * tap does nothing.
     */
    var listener: (() -> Unit)? = null

    init {
        title = resources.getString(StringRes.store_widget_headline)
        content = binding.root
        binding.storeLocator.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View) {
        listener?.invoke()
    }
}
