/*
 * A floating action button that switches between two icons on each click and then hands the click
 * to the caller's listener. showingCard holds the toggle state. setOnClickListener wraps every
 * non-null listener, so the toggle happens no matter which listener is set. Passing null removes
 * the click handling entirely.
 */
package com.esprit.espritapp.presentation.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import res.DrawableRes

class FriendsFAB @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FloatingActionButton(context, attrs, defStyleAttr) {
    /**
     * false means the default icon set in init is showing.
     */
    private var showingCard = false
    private val fromCardToX: Drawable? by lazy {
        AnimatedVectorDrawableCompat.create(context, DrawableRes.fromCardToX)?.mutate()
    }
    private val fromXtoCard: Drawable? by lazy {
        AnimatedVectorDrawableCompat.create(context, DrawableRes.fromXToCard)?.mutate()
    }

    init {
        setImageResource(DrawableRes.friendsFabIcon)
    }


    override fun setOnClickListener(listener: OnClickListener?) {
        if (listener != null) {
            super.setOnClickListener(ToggleClickListener(listener))
        } else {
            super.setOnClickListener(null)
        }
    }

    inner class ToggleClickListener(
        private val otherListener: OnClickListener
    ) :
        OnClickListener {
        override fun onClick(view: View) {
            if (view is ImageView) {
                // From the starting state, showingCard is false, so a click shows the active icon
                // and the flag becomes true.
                val drawableRes = if (showingCard) DrawableRes.friendsFabIcon else DrawableRes.friendsFabActiveIcon
                view.setImageResource(drawableRes)
            }
            // The flag flips even when the view is not an ImageView, so the state can then differ
            // from the icon shown.
            showingCard = !showingCard
            // The caller's listener runs after the flip, so it sees the new state.
            otherListener.onClick(view)
        }
    }

    companion object

}
