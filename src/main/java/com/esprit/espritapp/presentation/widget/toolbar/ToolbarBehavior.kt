/*
 * Drives a CollapsingToolbar's collapse progress from the vertical scroll position of the
 * RecyclerView or NestedScrollView whose id matches the toolbar's dependedLayoutId. Each nested
 * scroll from that view reads its absolute offset into scrollOffset and pushes the resulting
 * progress to the toolbar. A change to the dependency view pushes the last stored offset again.
 * Progress runs from 0 at the top to 1 once the offset passes scrollCap.
 */
package com.esprit.espritapp.presentation.widget.toolbar

import views.CollapsingToolbar
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

class ToolbarBehavior(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<CollapsingToolbar>(context, attrs) {

    /**
     * Written by onNestedScroll and read again by onDependentViewChanged; it stays 0 until the
     * first nested scroll arrives.
     */
    private var scrollOffset: Int = 0

    // Maps the scroll offset to a progress value, capped at 1 once the toolbar's scroll cap is passed.
    private fun applyScrollProgress(toolbar: CollapsingToolbar, scrollYPosition: Int) {
        val progress = if (scrollYPosition > toolbar.scrollCap) {
            1.toFloat()
        } else {
            // Float division keeps the fraction: a scrollCap of 200 and an offset of 50 give 0.25.
            scrollYPosition.toFloat() / toolbar.scrollCap
        }

        toolbar.setScrollProgress(progress)
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: CollapsingToolbar,
        dependency: View
    ): Boolean {
        applyScrollProgress(
            child,
            scrollOffset
        )

        return super.onDependentViewChanged(
            parent,
            child,
            dependency
        )
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: CollapsingToolbar, dependency: View): Boolean {
        return dependency.id == child.dependedLayoutId
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: CollapsingToolbar,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Only scrolls from the dependency view are accepted, so other scrolling children never
        // move the toolbar; axes are not checked.
        return target.id == child.dependedLayoutId
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: CollapsingToolbar,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        super.onNestedScroll(
            coordinatorLayout,
            child,
            target,
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            type
        )

        // Takes the view's absolute offset instead of summing dyConsumed, so progress follows the
        // real position; any other view type resets progress to 0.
        scrollOffset = when (target) {
            is RecyclerView -> target.computeVerticalScrollOffset()
            is NestedScrollView -> target.computeVerticalScrollOffset()
            else -> 0
        }

        applyScrollProgress(
            child,
            scrollOffset
        )
    }
}
