/*
 * Cross-fades the view's image between background images for a list of categories.
 * fetchBackgroundImages loads one bitmap per category and stores each under its item index.
 * requestBackgroundChange records the wanted index and shows that image if it is already loaded.
 * transitionDrawable puts the shown image and the new image into the two layers of a
 * TransitionDrawable and starts a cross-fade. mCurrentDrawableIndex and mRequestedDrawableIndex,
 * both -1 while unset, decide when an arriving image is shown.
 */
package com.esprit.espritapp.presentation.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.model.CategoryItem;
import com.esprit.espritapp.data.repository.ImageRepository;
import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.presentation.di.widget.BaseWidgetInjector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class TransitionTopCropImageView extends AppCompatImageView {

	private static final int NO_DRAWABLE = -1;

	@Inject ImageRepository mImageRepository;

	/**
	 * Keyed by item index, so an image that arrives later for the same index replaces the earlier
	 * one.
	 */
	private final SparseArrayCompat<Drawable> mDrawables = new SparseArrayCompat<>();
	private DisposableObserver<CategoryItem> mDisposable;
	private int mCurrentDrawableIndex = NO_DRAWABLE;
	private int mRequestedDrawableIndex = NO_DRAWABLE;

	public TransitionTopCropImageView(Context context) {
		super(context);
		init(null);
	}

	public TransitionTopCropImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public TransitionTopCropImageView(Context context,
			@Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		new BaseWidgetInjector(getContext()).getWidgetSubcomponent().inject(this);

		// Only views created with attributes get the transition drawable. Without it,
		// transitionDrawable does nothing.
		if (attrs == null) {
			return;
		}

		setImageResource(R.drawable.transition_drawable);
		((TransitionDrawable) getDrawable()).setCrossFadeEnabled(true);
	}

	/**
	 * If the image has not loaded yet, the request is kept so that onNext can show it on arrival,
	 * but only while nothing is displayed.
	 */
	public void requestBackgroundChange(int index) {
		mRequestedDrawableIndex = index;
		transitionDrawable(mRequestedDrawableIndex);
	}

	public void fetchBackgroundImages(List<Category> categories) {
		// Disposing the earlier load first keeps its late results from mixing with this one.
		disposeIfNeeded();
		mDisposable = mImageRepository.fetchImages(categories,
				getRequestedImageWidth(),
				getRequestedImageHeight())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribeWith(new DisposableObserver<CategoryItem>() {

					@Override
					public void onNext(CategoryItem item) {
						mDrawables.put(item.getIndex(), createDrawable(item.getBackground()));

						Timber.d("XYZ Image %1$d - %2$d added on %3$s",
								item.getIndex(),
								item.getCategory().getNavigationId(),
								Thread.currentThread().getName());

						// An arriving image is shown only if it is the requested one and nothing
						// is displayed yet; other images are just stored.
						if (mCurrentDrawableIndex == NO_DRAWABLE
								&& mRequestedDrawableIndex == item.getIndex()) {
							transitionDrawable(item.getIndex());
						}
					}

					@Override
					public void onError(Throwable e) {
						Timber.e(e, "Failed loading bitmap");
					}

					@Override
					public void onComplete() {
						Timber.d("XYZ Images completed on %1$s", Thread.currentThread().getName());
						// When loading ends and no index was ever requested, index 0 is shown,
						// provided it loaded.
						if (mCurrentDrawableIndex == NO_DRAWABLE
								&& mRequestedDrawableIndex == NO_DRAWABLE) {
							// No request has been made yet, make sure we have something to show
							transitionDrawable(0);
						}
					}
				});
	}

	private int getRequestedImageWidth() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private int getRequestedImageHeight() {
		return getHeight() - getPaddingTop() - getPaddingBottom();
	}

	private BitmapDrawable createDrawable(Bitmap bitmap) {
		return new BitmapDrawable(getResources(), bitmap);
	}

	private void disposeIfNeeded() {
		if (mDisposable != null) {
			mDisposable.dispose();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		disposeIfNeeded();
		super.onDetachedFromWindow();
	}

	private void transitionDrawable(int index) {
		if (mDrawables == null
				|| mDrawables.get(index) == null
				|| index == mCurrentDrawableIndex) {
			return;
		}

		final Drawable drawable = getDrawable();
		if (drawable instanceof TransitionDrawable) {
			final TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
			boolean transitionReady =
					transitionDrawable.findDrawableByLayerId(R.id.transition_first_layer) != null
							&& transitionDrawable.findDrawableByLayerId(R.id.transition_second_layer) != null;

			// Both layer ids must be present; otherwise nothing happens and the current index
			// stays the same.
			if (transitionReady) {
				// The first layer gets the shown image, or a transparent color when none is shown
				// yet, so the first fade starts from transparent.
				transitionDrawable.setDrawableByLayerId(R.id.transition_first_layer,
						getDrawableFromArray(mCurrentDrawableIndex));

				transitionDrawable.setDrawableByLayerId(R.id.transition_second_layer,
						getDrawableFromArray(index));

				// Resetting first makes the fade start again from the first layer, even if an
				// earlier fade was still running.
				transitionDrawable.resetTransition();
				transitionDrawable.startTransition(
						getResources().getInteger(android.R.integer.config_longAnimTime));
				// Updated only after a transition has started, so an attempt that did nothing can
				// be made again.
				mCurrentDrawableIndex = index;

			}
		}
	}

	private Drawable getDrawableFromArray(int index) {
		if (index == NO_DRAWABLE || mDrawables.get(index) == null) {
			return new ColorDrawable(Color.TRANSPARENT);
		}
		return mDrawables.get(index);
	}
}
