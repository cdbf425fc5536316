/*
 * Builds the basket screen's tabs from a BasketContentAdapter and keeps them in step with a
 * ViewPager2. setup picks a mode from which item types are empty and rebuilds the tabs; setTabs
 * adds the basket and sold-out tabs, each with a badge holding its item count. setViewPager links
 * both directions: tab selection moves the pager and marks the badge view selected, and page
 * changes select the tab only when both tabs are active. Register the listener through
 * setViewPager before calling setup, so the sold-out tab selected in setup also moves the pager.
 */
package com.esprit.espritapp.presentation.widget.baskettab

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import badge.BadgeTabView
import com.esprit.espritapp.presentation.view.basket.content.BasketContentAdapter
import com.google.android.material.tabs.TabLayout
import resources.R

class BasketTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Index 0 is the basket title and index 1 the sold-out title, matching the two add helpers.
     */
    private val tabTitleResIds = listOf(R.string.basket, R.string.sold_out)
    /**
     * Changed only by setup; the page callback reads it to decide whether to follow page changes.
     */
    private var tabMode = BasketTabMode.BASKET_AND_SOLD_OUT

    private fun setTabs(adapter: BasketContentAdapter) {
        // Clears the old tabs first so that calling setup again does not duplicate them.
        removeAllTabs()
        when (tabMode) {
            BasketTabMode.ONLY_BASKET -> addBasketTab(adapter.getItemCount(BasketContentAdapter.ItemType.BASKET), true)
            BasketTabMode.BASKET_AND_SOLD_OUT -> {
                addBasketTab(adapter.getItemCount(BasketContentAdapter.ItemType.BASKET), true)
                addSoldOutTab(adapter.getItemCount(BasketContentAdapter.ItemType.SOLD_OUT), true)
            }
            // The basket tab is still added but disabled, and the sold-out tab is selected, so tab
            // positions stay 0 and 1 in every mode that has a sold-out tab.
            BasketTabMode.ONLY_SOLD_OUT -> {
                addBasketTab(adapter.getItemCount(BasketContentAdapter.ItemType.BASKET), false)
                addSoldOutTab(adapter.getItemCount(BasketContentAdapter.ItemType.SOLD_OUT), true).select()
            }
        }
    }

    private fun createTab(
        titleResId: Int,
        count: Int,
        isTabEnabled: Boolean
    ): Tab {
        val badgeView = BadgeTabView(context)
        badgeView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        badgeView.apply {
            badge = count
            isAllCaps = true
            text = resources.getString(titleResId)
        }
        // addTab must run before the enabled flag is set, because the tab's position and its view
        // inside the first child of the layout exist only after it is added.
        return newTab().apply {
            customView = badgeView
            addTab(this)
            (this@BasketTabLayout.getChildAt(0) as ViewGroup)
                .getChildAt(position).isEnabled = isTabEnabled
        }
    }

    private fun addBasketTab(count: Int, isTabEnabled: Boolean): Tab =
        createTab(tabTitleResIds[0], count, isTabEnabled)

    private fun addSoldOutTab(count: Int, isTabEnabled: Boolean): Tab =
        createTab(tabTitleResIds[1], count, isTabEnabled)

    //fill data
    fun setup(adapter: BasketContentAdapter) {
        // For example, 3 basket items and 0 sold-out items gives ONLY_BASKET with a single tab;
        // when both types are empty, or both hold items, the else branch shows both tabs.
        tabMode = when {
            !adapter.isEmpty(BasketContentAdapter.ItemType.BASKET) &&
                adapter.isEmpty(BasketContentAdapter.ItemType.SOLD_OUT) -> BasketTabMode.ONLY_BASKET

            adapter.isEmpty(BasketContentAdapter.ItemType.BASKET) &&
                !adapter.isEmpty(BasketContentAdapter.ItemType.SOLD_OUT) -> BasketTabMode.ONLY_SOLD_OUT

            else -> BasketTabMode.BASKET_AND_SOLD_OUT
        }
        setTabs(adapter)
    }

    fun setViewPager(viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // In the single-mode cases the pager does not change the tab, so the chosen or
                // disabled tab stays as set up.
                if (tabMode == BasketTabMode.BASKET_AND_SOLD_OUT) {
                    getTabAt(position)?.select()
                }
            }
        })

        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                // Uses the tab position as the page index and scrolls smoothly.
                viewPager.setCurrentItem(tab.position, true)

                val customView = tab.customView
                (customView as BadgeTabView?)?.setTabSelected(true)
            }

            override fun onTabUnselected(tab: Tab) {
                val customView = tab.customView
                (customView as BadgeTabView?)?.setTabSelected(false)
            }

            override fun onTabReselected(tab: Tab) = Unit
        })
    }

    enum class BasketTabMode {
        ONLY_BASKET, ONLY_SOLD_OUT, BASKET_AND_SOLD_OUT
    }

    companion object
}
