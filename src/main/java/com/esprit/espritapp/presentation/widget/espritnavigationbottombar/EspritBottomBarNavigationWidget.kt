/*
 * Bottom navigation bar that hands its attach and detach lifecycle to a BottomNavigationPresenter
 * and receives basket and wishlist counts back as BottomNavigationCallbacks. The presenter is
 * lateinit, so it must be assigned before the view is attached. Saved state wraps the parent's
 * state with the selected tab and child count, and restore uses that count to decide whether the
 * parent state still fits.
 */
package com.esprit.espritapp.presentation.widget.espritnavigationbottombar

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState

import logging.DebugLog

import navigation.BottomNavigationPresenter
import navigation.BottomNavigationSavedState

import res.DimenRes
import res.LayerIds

class EspritBottomBarNavigationWidget(context: Context, attrs: AttributeSet?) :
    BaseBottomNavigationView(context, attrs), BottomNavigationCallbacks {

    private var isSelectingProgrammatically: Boolean = false
    lateinit var espritBottomNavigationPresenter: BottomNavigationPresenter

    init {
        setOnNavigationItemReselectedListener {
            // Do nothing to ensure a user can't reselect a selected element.
        }
    }

    override fun refresh() = Unit

    /**
     * When the tab is already selected, it only logs, so restoring onto the current tab makes no
     * assignment.
     */
    private fun selectTab(tabId: Int) {
        if (selectedItemId == tabId) {
            DebugLog.e("Tab already selected")
        } else {
            isSelectingProgrammatically = true
            selectedItemId = tabId
            isSelectingProgrammatically = false
        }
    }

    /**
     * Sets the badgeCount to a nav item
     */
    private fun updateBadgeCount(count: Int, tabId: Int) {
        // Only a positive count configures the tab's badge, with the badge offset dimension
        // truncated to whole pixels. A count of 0 or below takes the other branch.
        if (count > 0) {
            s0(tabId).apply {
                a0(true)
                W(count)
                X(context.resources.getDimension(DimenRes.badgeOffset).toInt())
            }
        } else {
            J0(tabId)
        }
    }

    override fun setBasketCount(basketItemsCount: Int) = updateBadgeCount(basketItemsCount, LayerIds.basket)

    override fun setWishlistCount(wishlistItemCount: Int) = updateBadgeCount(wishlistItemCount, LayerIds.wishlist)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        /**
         * activate presenter
         */
        espritBottomNavigationPresenter.attachView(this)
        espritBottomNavigationPresenter.activate()
    }

    override fun onDetachedFromWindow() {
        /**
         * deactivate presenter
         */
        espritBottomNavigationPresenter.deactivate()
        // The presenter is deactivated before the parent detach runs, mirroring attach, where the
        // parent runs first.
        super.onDetachedFromWindow()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is BottomNavigationSavedState) {
            val ss = state
            val children = ss.childCount

            // The super state is only restored if it was saved for the same, non-zero number of children.
            if (children > 0 && children == childCount) {
                super.onRestoreInstanceState(ss.viewState)
            } else {
                super.onRestoreInstanceState(AbsSavedState.EMPTY_STATE)
            }

            // The saved tab is selected even when the parent state was replaced by EMPTY_STATE.
            selectTab(ss.selectedItemId)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val ss = BottomNavigationSavedState(superState)

        ss.selectedItemId = this.selectedItemId
        // Stored so restore can drop the parent state if the number of children has changed.
        ss.childCount = this.childCount

        return ss
    }
}
