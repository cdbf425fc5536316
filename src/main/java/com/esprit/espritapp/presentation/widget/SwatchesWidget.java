/*
 * Shows a set of color swatches as one drawable built from circular thumbnails, and shows a
 * default dots image while nothing is loaded. setSwatches first resets the view. It then loads one
 * circle-cropped bitmap per color through the injected image loader, collects the bitmaps into a
 * list and passes them to a SwatchesDrawable. Every load shares one composite disposable and the
 * fades share one animator set, and both reset and detachment clear them.
 */
package com.esprit.espritapp.presentation.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.image.ImageConfig;
import com.esprit.espritapp.data.image.ImageLoader;
import com.esprit.espritapp.data.scheduler.AndroidComposedScheduler;
import com.esprit.espritapp.domain.model.Color;
import com.esprit.espritapp.presentation.di.widget.BaseWidgetInjector;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

import javax.inject.Inject;

public class SwatchesWidget extends AppCompatImageView {

	/**
	 * Filled by ButterKnife.bind in init and used as both width and height of every requested
	 * thumbnail.
	 */
	@BindDimen(R.dimen.product_tile_swatches_circle_size) int mSize;

	@Inject ImageLoader mImageLoader;

	private CompositeDisposable mCompositeDisposable;
	private AnimatorSet mAnimations;
	private Animator mFadeIn;
	private Animator mFadeOut;

	public SwatchesWidget(@NonNull Context context) {
		super(context);
		init();
	}

	public SwatchesWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SwatchesWidget(@NonNull Context context,
			@Nullable AttributeSet attrs,
			@AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public void reset() {
		resetSwatches();
	}

	public void setSwatches(@NonNull List<Color> colors) {
		setSwatches(colors, false);
	}

	/**
	 * Each call first drops any pending load and running fade, so an older request cannot replace
	 * the newest result; on error the default dots image stays.
	 */
	public void setSwatches(@NonNull List<Color> colors, final boolean animate) {
		resetSwatches();

		mCompositeDisposable.add(Observable.fromIterable(colors)
				.map(color -> {
					ImageConfig config = new ImageConfig.Builder()
							.setUrl(color.getThumbUrl())
							.setSize(mSize, mSize)
							.setTransformations(ImageConfig.Transformation.CIRCLE)
							.build();

					return mImageLoader.get(config);
				})
				.toList()
				.compose(new AndroidComposedScheduler().scheduleSingle())
				.subscribeWith(new DisposableSingleObserver<List<Bitmap>>() {
					@Override
					public void onSuccess(List<Bitmap> bitmaps) {
						final SwatchesDrawable drawable = new SwatchesDrawable(getContext(), bitmaps);

						if (animate) {
							// Clearing old listeners keeps an earlier call's listener from later
							// setting a stale drawable.
							mFadeIn.removeAllListeners();
							mFadeIn.addListener(new Animator.AnimatorListener() {
								@Override
								public void onAnimationStart(Animator animation) {
									// The new drawable is set at the start of the fade-in, which
									// plays only after the fade-out has finished.
									setImageDrawable(drawable);
								}

								@Override
								public void onAnimationEnd(Animator animation) { }

								@Override
								public void onAnimationCancel(Animator animation) { }

								@Override
								public void onAnimationRepeat(Animator animation) { }
							});
							mAnimations.start();
						} else {
							setImageDrawable(drawable);
						}
					}

					@Override
					public void onError(Throwable throwable) {
						throwable.printStackTrace();
					}
				}));
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops a load that finishes after detachment from touching the view.
		mAnimations.cancel();
		mCompositeDisposable.clear();
		super.onDetachedFromWindow();
	}

	private void init() {
		// Both must exist before resetSwatches below, which cancels and clears them.
		mAnimations = new AnimatorSet();
		mCompositeDisposable = new CompositeDisposable();

		// Binding and injection come first so that mSize and mImageLoader are set before any
		// setSwatches call.
		ButterKnife.bind(this, this);
		new BaseWidgetInjector(getContext()).getWidgetSubcomponent().inject(this);

		resetSwatches();

		mFadeIn = AnimatorInflater.loadAnimator(getContext(), R.animator.fade_in);
		mFadeIn.setTarget(this);

		mFadeOut = AnimatorInflater.loadAnimator(getContext(), R.animator.fade_out);
		mFadeOut.setTarget(this);

		// Plays the fade-out, then the fade-in, on this view.
		mAnimations.play(mFadeOut)
				.before(mFadeIn);
	}

	private void resetSwatches() {
		mAnimations.cancel();
		// Unlike dispose, clear leaves the composite usable for the next setSwatches call.
		mCompositeDisposable.clear();
		setImageResource(R.drawable.shape_dots_default);
	}
}
