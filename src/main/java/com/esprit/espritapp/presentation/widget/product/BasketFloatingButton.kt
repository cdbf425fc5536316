/*
 * Floating basket button whose shape is interpolated by progress values from 0 to 1. At 0 it is a
 * narrow rounded pill with the title hidden; at 1 it is a square-cornered bar at full given width,
 * resting at its end margin, with the title shown. Callers must supply the parent width and start
 * margin before animating, because the end width and start margin stay 0 until then. Disabling
 * swaps the content for a scaled-down loading view, and clicks are routed to the inner card
 * container.
 */
package com.esprit.espritapp.presentation.widget.product

import android.content.Context
import android.support.annotation.FloatRange
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.esprit.espritapp.R
import kotlinx.android.synthetic.main.widget_basket_floating_button.view.*

class BasketFloatingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val startButtonWidth = resources.getDimensionPixelSize(R.dimen.spv_basket_button_min_width)
    private val endButtonMargin = resources.getDimensionPixelSize(R.dimen.spv_basket_button_bottom_margin)
    private val startRightButtonMargin = resources.getDimensionPixelSize(R.dimen.spv_basket_button_right_margin)

    // Both stay 0 until setMaxButtonWidthInPx and setStartBottomMargin are called.
    private var endButtonWidth = 0
    private var startButtonMargin = 0
    private var titleViewSize = 0

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.widget_basket_floating_button, this, true)

        // Inflation above must run first because these calls reach the inflated views. All of them
        // use the default progress of 0.
        animateMargin()
        animateCorners()
        animateIconPosition()
        // Runs after animateIconPosition, but at progress 0 the title width contributes nothing
        // there.
        calculateTitleViewWidth()

        button_loading_view.scaleX = DEFAULT_BUTTON_LOADING_VIEW_SCALE
        button_loading_view.scaleY = DEFAULT_BUTTON_LOADING_VIEW_SCALE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        layout_button_container.isEnabled = enabled
        if(enabled) {
            button_loading_view_container.visibility = View.GONE
            layout_button_inside_container.visibility = View.VISIBLE
        } else {
            button_loading_view_container.visibility = View.VISIBLE
            layout_button_inside_container.visibility = View.GONE
        }
    }

    // Listeners are set on the inner card container rather than this frame, and
    // hasOnClickListeners asks that same container.
    override fun setOnClickListener(listener: View.OnClickListener?) {
        layout_button_container.setOnClickListener(listener)
    }

    override fun hasOnClickListeners(): Boolean {
        return layout_button_container.hasOnClickListeners()
    }

    fun setMaxButtonWidthInPx(parentWidth: Int) {
        // For example, a parent of 1080 px with a 32 px side margin gives 1080 - 64 = 1016 px.
        endButtonWidth = parentWidth - (startRightButtonMargin * 2)
    }

    fun setStartBottomMargin(bottomMargin: Int) {
        startButtonMargin = bottomMargin + endButtonMargin
    }

    fun animateTitle(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        animateTitleVisibility(progress)
        animateTitleTextColor(progress)
    }

    fun animateCorners(@FloatRange(from = 0.0, to = 1.0) progress: Float = DEFAULT_ANIMATION_PROGRESS) {
        // Posted so the height is read after layout. The radius goes from half the height down to
        // 0; for example, height 48 at progress 0.25 gives 24 - 6 = 18.
        layout_button_container.post {
            val corner = (layout_button_container.height / 2).toFloat()
            layout_button_container.radius = corner - (layout_button_container.height / 2 * progress)
        }
    }

    fun animateWidth(@FloatRange(from = 0.0, to = 1.0) progress: Float = DEFAULT_ANIMATION_PROGRESS) {
        // For example, start 120, end 1016 and progress 0.5 give 120 + 448 = 568 px.
        val width = startButtonWidth + ((endButtonWidth - startButtonWidth) * progress)
        layout_button_container.layoutParams.width = width.toInt()
        layout_button_container.requestLayout()
    }

    // Bottom margin moves from startButtonMargin to endButtonMargin; for example, 80 and 16 at
    // progress 0.5 give 80 - 32 = 48.
    fun animateMargin(@FloatRange(from = 0.0, to = 1.0) progress: Float = DEFAULT_ANIMATION_PROGRESS) {
        (layout_button_container.layoutParams as ViewGroup.MarginLayoutParams)
                .bottomMargin = (startButtonMargin - ((startButtonMargin - endButtonMargin) * progress)).toInt()
        layout_button_container.requestLayout()
    }

    // Width is the scaled title width plus the icon width plus icon margins. progress.toInt() is 0
    // below 1 and 1 at 1, so two margins are used until the end state and three at it.
    fun animateIconPosition(@FloatRange(from = 0.0, to = 1.0) progress: Float = DEFAULT_ANIMATION_PROGRESS) {
        (layout_button_inside_container.layoutParams as ViewGroup.MarginLayoutParams)
                .width = ((titleViewSize * progress).toInt() + resources.getDimensionPixelSize(R.dimen.spv_basket_button_icon_width) + (resources.getDimensionPixelSize(R.dimen.spv_basket_button_icon_margin) * (progress.toInt() + 2)))
        layout_button_inside_container.requestLayout()
    }

    private fun animateTitleVisibility(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        // The title is hidden at exactly 0 and shown for any larger progress, while its alpha
        // follows progress separately.
        if (progress > DEFAULT_ANIMATION_PROGRESS) {
            showTitle()
        } else {
            hideTitle()
        }
    }

    private fun animateTitleTextColor(@FloatRange(from = 0.0, to = 1.0) progress: Float) {
        layout_button_text.alpha = progress
    }

    private fun hideTitle() {
        layout_button_text.visibility = View.GONE
    }

    private fun showTitle() {
        layout_button_text.visibility = View.VISIBLE
    }

    private fun calculateTitleViewWidth() {
        // measure(0, 0) uses an unspecified spec, giving the text's natural width, which is cached
        // once for the icon animation.
        layout_button_text.measure(0, 0)
        titleViewSize = layout_button_text.measuredWidth
    }

    companion object {
        private const val DEFAULT_ANIMATION_PROGRESS = 0f
        private const val DEFAULT_BUTTON_LOADING_VIEW_SCALE = 0.75f
    }
}
