/*
 * Image view that fetches a picture by URL through an injected ImageLoader, targeting itself, and
 * can fade in the drawable it receives. loadImage stores the animate flag and builds the request
 * from the current placeholder and error drawables, so those setters must run before it.
 * setImageDrawable then reads the flag to start the fade-in animator, which cancelAnimation can
 * stop.
 */
package com.esprit.espritapp.presentation.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.image.ImageConfig;
import com.esprit.espritapp.data.image.ImageLoader;
import com.esprit.espritapp.presentation.base.listener.DefaultAlphaAnimationListener;
import com.esprit.espritapp.presentation.di.widget.BaseWidgetInjector;

import javax.inject.Inject;

public class NetworkImageView extends RatioImageView {
    @Inject
    ImageLoader mImageLoader;

    /**
     * Set by each loadImage call and read in setImageDrawable; it keeps its last value for any
     * later drawables.
     */
    private boolean mAnimate;

    private Drawable mPlaceholderDrawable;
    private Drawable mErrorDrawable;

    private Animator mFadeIn;

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mFadeIn = AnimatorInflater.loadAnimator(getContext(), R.animator.fade_in_long);
        // Injection runs in the constructor, so mImageLoader is set before any loadImage call can
        // use it.
        new BaseWidgetInjector(getContext()).getWidgetSubcomponent().inject(this);
    }

    public void setPlaceholderDrawable(Drawable placeholderDrawable) {
        mPlaceholderDrawable = placeholderDrawable;
    }

    public void setErrorDrawable(Drawable errorDrawable) {
        mErrorDrawable = errorDrawable;
    }

    public void loadImage(String url, boolean animate, ImageLoader.ImageLoaderCallback callback) {
        mAnimate = animate;
        ImageConfig config = new ImageConfig.Builder()
                .setUrl(url)
                .setPlaceholder(mPlaceholderDrawable)
                .setError(mErrorDrawable)
                .setNoFade()
                .setCallback(callback)
                .setTarget(NetworkImageView.this)
                .build();
        mImageLoader.load(config);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // A null drawable never starts the fade, so clearing the image takes effect without
        // animation.
        if (mAnimate && drawable != null) {
            mFadeIn.setTarget(NetworkImageView.this);
            mFadeIn.addListener(new DefaultAlphaAnimationListener(NetworkImageView.this));
            mFadeIn.start();
        }
    }

    public void cancelAnimation() {
        // Only a started animator is cancelled; before the first fade this does nothing.
        if (mFadeIn != null && mFadeIn.isStarted()) {
            mFadeIn.cancel();
        }
    }
}
