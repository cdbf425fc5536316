/*
 * An action provider that builds a menu item's view as an icon button with a tooltip and draws a
 * numeric badge over it. A tap on the button goes through listenerWrapper to whichever listener is
 * current, so setOnClickListener works before or after the view exists. updateBadge needs
 * onCreateActionView(forItem) to have run first, because button is lateinit and reading it earlier
 * throws. Adding and removing a badge are both posted to the button's queue, so they run after
 * pending work on that view.
 */
package com.esprit.espritapp.presentation.widget

import C4.a_2
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ActionProvider
import databinding.BadgedActionButtonBinding

class BadgedActionButton constructor(context: Context) : ActionProvider(context) {
    private lateinit var button: ImageButton
    private var listener: View.OnClickListener? = null
    private val listenerWrapper = View.OnClickListener { listener?.onClick(it) }
    /**
     * This overload gives only an empty placeholder view; the real button is built in the MenuItem
     * overload below.
     */
    override fun onCreateActionView(): View {
        return View(context)
    }

    override fun onCreateActionView(forItem: MenuItem): View {
        val binding = BadgedActionButtonBinding.inflate(LayoutInflater.from(context))
        // The root takes the item's id so the view can be found by the menu item id.
        binding.root.id = forItem.itemId
        button = binding.badgedButtonIcon
            .apply {
                setImageDrawable(forItem.icon)
                isLongClickable = true
                TooltipCompat.setTooltipText(this, forItem.title)
                // The listener is read when the click happens, so a later setOnClickListener still
                // takes effect.
                setOnClickListener { listenerWrapper.onClick(it) }
            }
        return binding.root
    }

    fun setOnClickListener(listener: View.OnClickListener?) {
        this.listener = listener
    }

    fun updateBadge(count: Int) {
        if (count > 0) {
            addBadge(count)
        } else {
            removeBadge()
        }
    }

    private fun addBadge(count: Int) {
        button.post {
            val badgeDrawable = a_2.e(context).apply {
                W(count)
                setBounds(Rect(0, 0, 1, 1))
                // The count goes to W and the offset from countOffset goes to S. For example,
                // width 40 and count 25 give an offset of 10.
                d0(button, null)
                val width = intrinsicWidth
                val diff = countOffset(width, count)
                S(diff)
            }
            button.overlay.apply {
                // Clearing first keeps repeated updates from stacking several badges on the
                // overlay.
                clear()
                add(badgeDrawable)
            }
            // The badge count, such as "25", is used as the button's content description.
            button.contentDescription = count.toString()
        }
    }

    // Shifts the badge further for counts with more digits.
    private fun countOffset(width: Int, count: Int) = when (count) {
        in 1..9 -> 0
        in 10..99 -> width / 4
        in 100..999 -> width / 3
        in 1000..Int.MAX_VALUE -> width / 2
        else -> 0
    }

    private fun removeBadge() {
        button.post {
            button.overlay.clear()
            button.contentDescription = 0.toString()
        }
    }
}
