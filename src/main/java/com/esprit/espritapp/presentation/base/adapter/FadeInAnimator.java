/*
 * Item animator that fades removed items out to zero alpha and fades added items in from zero
 * alpha. One interpolator, stored in the inherited field, drives both directions. Additions are
 * staggered by adapter position, so rows further down start later.
 */
package com.esprit.espritapp.presentation.base.adapter;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;

import eu.davidea.flexibleadapter.common.FlexibleItemAnimator;

public class FadeInAnimator extends FlexibleItemAnimator {

    /**
     * Sets the inherited interpolator field that both the remove and the add animations read.
     */
    public FadeInAnimator(final Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override protected void animateRemoveImpl(
            final RecyclerView.ViewHolder holder, final int position) {

        ViewCompat.animate(holder.itemView)
                .alpha(0f)
                .setDuration(getRemoveDuration())
                .setInterpolator(mInterpolator)
                .setListener(new DefaultRemoveVpaListener(holder) {
                    @Override public void onAnimationEnd(final View view) {
                        // The view is marked GONE before the default listener finishes its own
                        // end-of-removal handling.
                        view.setVisibility(View.GONE);
                        super.onAnimationEnd(view);
                    }
                })
                .start();
    }

    @Override protected boolean preAnimateAddImpl(final RecyclerView.ViewHolder holder) {
        // Starting at zero alpha is what makes the later alpha(1f) animation visible as a fade-in.
        ViewCompat.setAlpha(holder.itemView, 0f);
        return true;
    }

    @Override
    protected void animateAddImpl(final RecyclerView.ViewHolder holder, final int position) {
        // Start delay grows by 200 ms for each position: position 0 starts at once and position 3
        // waits 600 ms, so high positions can wait a long time.
        ViewCompat.animate(holder.itemView)
                .alpha(1f)
                .setDuration(getAddDuration())
                .setInterpolator(mInterpolator)
                .setListener(new DefaultAddVpaListener(holder))
                .setStartDelay(position * 200L)
                .start();
    }
}
