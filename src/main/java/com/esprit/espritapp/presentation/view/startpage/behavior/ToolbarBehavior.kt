/*
 * Drives the start-page toolbar's transform from the vertical scrolling of the start-page recycler
 * inside a CoordinatorLayout. Nested scroll events from that recycler update a stored scroll
 * offset and push a progress value to the toolbar. Dependency changes reapply the last stored
 * offset, so the toolbar keeps its state when the recycler is laid out again.
 */
package com.esprit.espritapp.presentation.view.startpage.behavior

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import com.esprit.espritapp.R
import com.esprit.espritapp.presentation.view.startpage.StartPageToolbar

class ToolbarBehavior(context: Context, attrs: AttributeSet) : CoordinatorLayout.Behavior<StartPageToolbar>(context, attrs) {

    /**
     * Last offset read from the recycler; it starts at 0, so a dependency change before any scroll
     * gives progress 0.
     */
    private var mScrollYPosition: Int = 0

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: StartPageToolbar,
                                     directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // Only vertical nested scrolls from the start-page recycler are accepted, so
        // onNestedScroll never sees other scrolling views.
        return target.id == R.id.startpage_recycler && axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: StartPageToolbar, dependency: View): Boolean {
        return dependency.id == R.id.startpage_recycler
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: StartPageToolbar, dependency: View): Boolean {
        updateToolbar(child, mScrollYPosition)
        return super.onDependentViewChanged(parent, child, dependency)
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: StartPageToolbar, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)

        if (target !is RecyclerView) {
            return
        }

        // Reads the recycler's absolute offset instead of adding up dyConsumed, so missed or
        // partial events cannot make the value drift.
        mScrollYPosition = target.computeVerticalScrollOffset()
        updateToolbar(child, mScrollYPosition)
    }

    // Maps the scroll offset to a 0..1 transform progress, capped at SCROLL_CAP
    private fun updateToolbar(toolbar: StartPageToolbar, scrollYPosition: Int) {
        // Example: offset 250 gives 250 / 500 = 0.5, and offset 800 gives 1.0. SCROLL_CAP is a
        // Float, so the division is not truncated.
        toolbar.transform(if (scrollYPosition > SCROLL_CAP) 1.0f else (scrollYPosition / SCROLL_CAP))
    }

    companion object {

        private const val SCROLL_CAP = 500.0f
    }

}
