/*
 * Wires a basket row holder to its views. The constructor finds the menu and image views, attaches
 * debounced click listeners that call the holder's handlers, and loads the options string array
 * into the holder. unbind may run only once; it detaches both listeners and drops the holder.
 */
package com.esprit.espritapp.presentation.view.basket

import android.support.annotation.UiThread
import android.view.View
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.esprit.espritapp.R

class `BasketAdapter$BasketItemHolder_ViewBinding` @UiThread constructor(
        target: BasketAdapter.BasketItemHolder,
        view: View) : Unbinder {

    private var target: BasketAdapter.BasketItemHolder? = target

    /**
     * Kept so unbind can detach the menu view's listener; the next field does the same for the
     * image wrapper.
     */
    private var view2131296712: View? = null
    private var view2131296614: View? = null

    init {
        var clickView: View = Utils.findRequiredView(view, R.id.item_menu, "method 'onItemMenuClicked'")
        view2131296712 = clickView
        // A debounced listener keeps a rapid double tap from reaching the handler twice.
        clickView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.onItemMenuClicked()
            }
        })
        clickView = Utils.findRequiredView(view, R.id.item_image_wrapper, "method 'onItemImageClicked'")
        view2131296614 = clickView
        clickView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(view: View) {
                target.onItemImageClicked()
            }
        })
        target.mBasketOptionsArray = view.context.resources.getStringArray(R.array.basket_item_options)
    }

    override fun unbind() {
        val target = this.target
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        } else {
            this.target = null
            view2131296712?.setOnClickListener(null)
            view2131296712 = null
            view2131296614?.setOnClickListener(null)
            view2131296614 = null
        }
    }
}
