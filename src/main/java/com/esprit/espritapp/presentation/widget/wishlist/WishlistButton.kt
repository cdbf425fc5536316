/*
 * Shows and toggles whether wishlistProduct is on the wishlist as the view of WishlistPresenter,
 * whose callbacks swap the icon. The presenter is attached at construction, detached when the view
 * leaves the window, reattached on the next attach and then refreshed; clicks call toggle.
 */
package com.esprit.espritapp.presentation.widget.wishlist

import presenters.WishlistPresenter
import models.WishlistProduct
import android.content.Context
import android.util.AttributeSet
import drawables.DrawableRes
import javax.inject.Inject

class WishlistButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WishlistButtonBase(context, attrs, defStyleAttr), WishlistView {

    @Inject
    lateinit var presenter: WishlistPresenter

    override var wishlistProduct: WishlistProduct? = null

    /**
     * Lets onAttachedToWindow reattach only after a detach, not on the first attach following
     * init.
     */
    private var presenterDetached = false

    override var checked: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }

    init {
        // The lateinit presenter must already be set when this runs, or Kotlin throws.
        presenter.attach(this)

        setOnClickListener { presenter.toggle() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (presenterDetached) {
            presenter.attach(this)
            presenterDetached = false
        }

        refreshWishlistState()
    }

    override fun onDetachedFromWindow() {
        presenter.detach()
        presenterDetached = true

        super.onDetachedFromWindow()
    }

    override fun onUpdateDone() {
    }

    override fun showInWishlist() {
        setImageResource(DrawableRes.IN_WISHLIST)
    }

    override fun showNotInWishlist() {
        setImageResource(DrawableRes.NOT_IN_WISHLIST)
    }

    /**
     * Does nothing while wishlistProduct is null.
     */
    fun refreshWishlistState() {
        if (wishlistProduct != null) {
            presenter.refresh()
        }
    }
}
