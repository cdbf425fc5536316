/*
 * Animates a basket button in a CoordinatorLayout from the top of the view with id bottom_sheet.
 * After layoutDependsOn links the two views, each onDependentViewChanged call runs makeAnimation.
 * Its first pass records start positions and sizes the button to the parent. Every pass then turns
 * the sheet's current top into progress values from 0 to 1 for the button's animate methods.
 */
package com.esprit.espritapp.presentation.view.singleproduct.behavior

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.esprit.espritapp.R
import com.esprit.espritapp.presentation.widget.product.BasketFloatingButton

class BasketFloatingButtonBehavior(
    context: Context,
    attributeSet: AttributeSet
) : CoordinatorLayout.Behavior<BasketFloatingButton>(context, attributeSet) {

    private var startBottomSheetPosition = 0
    private var startFabTopPosition = 0
    private var startFabBottomPosition = 0
    private val startFabSize = context.resources.getDimensionPixelSize(R.dimen.spv_basket_button_height)
    private val buttonMargin = context.resources.getDimensionPixelSize(R.dimen.spv_basket_button_bottom_margin)
    private var maxButtonHeight = 0

    /**
     * maxButtonHeight becomes half the theme's action bar size, and stays 0 if the theme does not
     * resolve that attribute.
     */
    init {
        val tv = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            val actionBarHeight = context.resources.getDimensionPixelSize(tv.resourceId)
            maxButtonHeight = actionBarHeight / 2
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: BasketFloatingButton, dependency: View): Boolean {
        return dependency.id == R.id.bottom_sheet
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: BasketFloatingButton, dependency: View): Boolean {
        makeAnimation(parent, child)
        return true
    }

    private fun makeAnimation(parent: CoordinatorLayout, fab: BasketFloatingButton) {
        val dependencies = parent.getDependencies(fab)
        for (dependency in dependencies) {
            if (dependency.id == R.id.bottom_sheet) {
                // A zero start position marks the first pass, so setup runs once, using the
                // sheet's top at that moment; if the recorded top is itself 0, this branch runs
                // again on later passes.
                if (startBottomSheetPosition == 0) {
                    initPosition(dependency)
                    fab.setMaxButtonWidthInPx(parent.width)
                    fab.setStartBottomMargin(parent.height - dependency.top)
                }
                val percent = calculatePercentAnimationProgress(dependency, startFabTopPosition, startFabSize)
                fab.animateWidth(percent)
                fab.animateMargin(percent)
                fab.animateCorners(percent)
                fab.animateIconPosition(percent)
                // The title's end point is one button size higher, so it starts only once the
                // other animations reach 1; with startFabTopPosition 880 and size 100, it is 0.5
                // at top 830.
                fab.animateTitle(calculatePercentAnimationProgress(dependency, startFabTopPosition - startFabSize, startFabSize))
            }
        }
    }

    private fun initPosition(dependency: View) {
        startBottomSheetPosition = dependency.top
        startFabTopPosition = startBottomSheetPosition - startFabSize - buttonMargin
        startFabBottomPosition = startBottomSheetPosition - buttonMargin
    }

    /**
     * Progress is 1 minus (top - endAnimate) / duration clamped to 0..1: with size 100, margin 20
     * and a start top of 1000, endAnimate is 880, giving 0 at top 1000, 0.5 at 930 and 1 at 880 or
     * above.
     */
    private fun calculatePercentAnimationProgress(bottomSheet: View, endAnimate: Int, duration: Int): Float {
        val currentPosition = bottomSheet.top
        val delta = currentPosition - endAnimate
        val percentProgress = delta / duration.toFloat()
        return 1f - Math.min(1f, Math.max(percentProgress, 0f))
    }
}
