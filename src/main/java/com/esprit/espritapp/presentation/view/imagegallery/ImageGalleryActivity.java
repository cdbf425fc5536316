/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launch intent, starting at a
 * given position, and returns the last viewed position to the caller. ImageGalleryPresenter calls
 * setup, which wires the snapping RecyclerView, page-change tracking and the dot indicator. Page
 * changes and back presses go to the presenter for analytics, under a tracking path that also
 * comes from the intent.
 */
package com.esprit.espritapp.presentation.view.imagegallery;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.base.MvpBaseActivity;
import com.esprit.espritapp.presentation.widget.GalleryPagerHelper;
import com.esprit.espritapp.presentation.widget.indicator.DotsIndicator;

import java.util.ArrayList;

import javax.inject.Inject;

public class ImageGalleryActivity extends MvpBaseActivity<ImageGalleryView, ImageGalleryPresenter> implements ImageGalleryView {

    public static final int REQUEST_CODE = 1001;

    /**
     * The image list key stays private, while the position key is public because the caller reads
     * the result intent under the same key.
     */
    private static final String BUNDLE_IMAGES_ARRAY =
            ImageGalleryActivity.class.getSimpleName() + "_bundle_images";

    public static final String BUNDLE_IMAGE_POSITION =
            ImageGalleryActivity.class.getSimpleName() + "_bundle_image_pos";

    public static final String BUNDLE_TRACKING_PATH =
            ImageGalleryActivity.class.getSimpleName() + "_bundle_tracking_path";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.recycler) RecyclerView mRecyclerView;
    @BindView(R.id.indicator) DotsIndicator mIndicator;

    private LinearLayoutManager mLayoutManager;

    @Inject ImageGalleryPresenter mPresenter;

    /**
     * source becomes the base tracking path returned by getBaseTrackingPath.
     */
    public static Intent getIntent(Context context, ArrayList<String> images, int startPosition, String source) {
        Intent intent = new Intent(context, ImageGalleryActivity.class);
        intent.putStringArrayListExtra(BUNDLE_IMAGES_ARRAY, images);
        intent.putExtra(BUNDLE_IMAGE_POSITION, startPosition);
        intent.putExtra(BUNDLE_TRACKING_PATH, source);
        return intent;
    }

    @Override
    protected void injectMembers() {
        getActivityComponent().inject(this);
    }

    @Override
    protected ImageGalleryPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_gallery;
    }

    @Override
    public void setup() {
        setupToolbar();
        // Snapping makes each fling settle on a single image, so the first visible position is the
        // page being shown.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);

        ImageGalleryAdapter adapter = new ImageGalleryAdapter(getIntent().getStringArrayListExtra(BUNDLE_IMAGES_ARRAY));
        mRecyclerView.setAdapter(adapter);

        //noinspection ConstantConditions
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // The start position defaults to 0 when the extra is missing; the pager helper gets the
        // same value so the first page change is measured from it.
        int startPosition = getIntent().getIntExtra(BUNDLE_IMAGE_POSITION, 0);
        mLayoutManager.scrollToPosition(startPosition);

        new GalleryPagerHelper(startPosition) {
            @Override
            public void onPageChanged(int fromPosition, int toPosition) {
                mPresenter.onImagePageChanged(fromPosition, toPosition);
            }
        }.setupWithRecycler(mRecyclerView);

        // Posting defers the indicator setup until the current setup has finished running.
        mIndicator.post(() -> mIndicator.setupWithRecycler(mRecyclerView, mLayoutManager));
    }

    private void setupToolbar() {
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        mPresenter.onBackPressed();
        Intent intent = new Intent();
        // The current page goes back under the start-position key with RESULT_OK, so the caller
        // can resume at the image last viewed.
        intent.putExtra(BUNDLE_IMAGE_POSITION, mLayoutManager.findFirstVisibleItemPosition());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public String getBaseTrackingPath() {
        return getIntent().getStringExtra(BUNDLE_TRACKING_PATH);
    }
}
