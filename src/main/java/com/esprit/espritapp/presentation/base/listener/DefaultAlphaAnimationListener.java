/*
 * Animator listener that makes a view visible and fully transparent when an animation starts, and
 * snaps it back to full opacity if the animation is cancelled.
 */
package com.esprit.espritapp.presentation.base.listener;

import android.animation.Animator;
import android.view.View;

public class DefaultAlphaAnimationListener implements Animator.AnimatorListener {

    private final View mAnimatedView;

    public DefaultAlphaAnimationListener(final View animatedView) {
        mAnimatedView = animatedView;
    }

    @Override public void onAnimationStart(final Animator animation) {
        mAnimatedView.setVisibility(View.VISIBLE);
        mAnimatedView.setAlpha(0f);
    }

    @Override public void onAnimationEnd(final Animator animation) {
        // NOOP
    }

    @Override public void onAnimationCancel(final Animator animation) {
        // On cancel the view jumps to full opacity so it is not left partly faded. A normal end
        // changes nothing.
        mAnimatedView.setAlpha(1f);
    }

    @Override public void onAnimationRepeat(final Animator animation) {
        // NOOP
    }
}
