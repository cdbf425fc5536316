/*
 * Shows a product color's pictures as a horizontally paged image list with a dots indicator and a
 * row of stamps, and falls back to an empty image when there are no pictures. setProductColor
 * drives this: it turns each image path into a URL through the injected parameter provider, hands
 * the URLs to a nested adapter and passes the first article's stamps to the stamp widget. Every
 * constructor runs init, so injection and view binding happen before any setter is called. Callers
 * can listen for image clicks, page changes and upward swipes, and can keep touches away from the
 * list. The layout-manager methods need a non-empty image list to have been set first.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.image.ImageLoader;
import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.domain.model.ProductColor;
import com.esprit.espritapp.domain.model.Stamp;
import com.esprit.espritapp.domain.model.images.ImageModule;
import com.esprit.espritapp.presentation.base.adapter.BaseViewHolder;
import com.esprit.espritapp.presentation.di.widget.BaseWidgetInjector;
import com.esprit.espritapp.presentation.widget.GalleryPagerHelper;
import com.esprit.espritapp.presentation.widget.NetworkImageView;
import com.esprit.espritapp.presentation.widget.indicator.DotsIndicator;
import com.esprit.espritapp.presentation.widget.stamp.StampContainerWidget;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ProductGalleryWidget extends FrameLayout {
    /**
     * Filled by the injector inside init; generateUrls dereferences it.
     */
    @Inject
    PictureParameterProvider mPictureParameterProvider;

    @BindDimen(R.dimen.indicator_bottom_margin)
    int mIndicatorBottomMarginBase;

    @BindDimen(R.dimen.spv_stamps_bottom_margin)
    int mStampsBottomMargin;

    @BindView(R.id.empty)
    ImageView mEmptyView;

    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.indicator)
    DotsIndicator mDotsIndicator;

    @BindView(R.id.stamps)
    StampContainerWidget mStampContainerWidget;

    /**
     * Taken from the RecyclerView only once a non-empty list is set and null before that, so
     * getViewAtPosition and scrollToPosition rely on images having been shown.
     */
    private LinearLayoutManager mLayoutManager;

    private ProductColor mProductColor;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Only records that setAdditionalBottomMargin was called; nothing in this class resets it.
     */
    private boolean mIsMarginSet = false;
    private OnSwipeTouchListener mOnSwipeTouchListener;
    /**
     * Read by onInterceptTouchEvent; false makes this layout take touches away from its children.
     */
    private boolean mAllowTouchEvents = true;

    public ProductGalleryWidget(@NonNull Context context) {
        super(context);
        init();
    }

    public ProductGalleryWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductGalleryWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ProductGalleryWidget(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnSwipeListener(OnSwipeTouchListener onSwipeTouchListener) {
        mOnSwipeTouchListener = onSwipeTouchListener;
    }

    /**
     * Expects a color with at least one article, because the stamps come from the first one. Null
     * image paths lead to the empty view.
     */
    public void setProductColor(ProductColor productColor) {
        mProductColor = productColor;
        setImages(generateUrls(mProductColor));
        setStamps(mProductColor.getArticles().get(0).getStamps());
    }

    /**
     * Returns null rather than an empty list when the color has no paths; setImages treats both
     * cases the same. URLs keep the order of the paths, so adapter positions match the image
     * order.
     */
    private List<String> generateUrls(ProductColor productColor) {
        if (productColor.getImagePaths() == null) {
            return null;
        }
        List<String> paramImages = new ArrayList<>();
        for (String path : productColor.getImagePaths()) {
            paramImages.add(mPictureParameterProvider.addPictureParameter(path, ImageModule.Module.SPV_MAIN));
        }
        return paramImages;
    }

    public View getIndicatorView() {
        return mDotsIndicator;
    }

    public boolean isMarginSet() {
        return mIsMarginSet;
    }

    /**
     * Offsets the indicator and the stamps by the same extra amount over their own base margins;
     * for example, a base of 16 plus an extra 40 gives 56. The layout params are changed in place,
     * and no layout is requested here.
     */
    public void setAdditionalBottomMargin(int additionalMargin) {
        mIsMarginSet = true;
        ((FrameLayout.LayoutParams) mDotsIndicator.getLayoutParams()).bottomMargin = mIndicatorBottomMarginBase + additionalMargin;
        ((FrameLayout.LayoutParams) mStampContainerWidget.getLayoutParams()).bottomMargin = mStampsBottomMargin + additionalMargin;
    }

    public View getViewAtPosition(int position) {
        return mLayoutManager.findViewByPosition(position);
    }

    /**
     * Updates the dots in the same call, so the list and the indicator report the same page after
     * a jump.
     */
    public void scrollToPosition(int imagePosition) {
        mLayoutManager.scrollToPosition(imagePosition);
        mDotsIndicator.setPosition(imagePosition);
    }

    public void setAllowTouchEvents(boolean allowTouchEvents) {
        mAllowTouchEvents = allowTouchEvents;
    }

    /**
     * Feeds each touch on the host view to a GestureDetector and calls onSwipeUp for a mostly
     * vertical upward fling. Subclasses override onSwipeUp, and its return value becomes the fling
     * result that onTouch returns.
     */
    public static class OnSwipeTouchListener implements OnTouchListener {

        private final GestureDetector mGestureDetector;

        // Constructor
        public OnSwipeTouchListener(Context context) {
            mGestureDetector = new GestureDetector(context, new GestureListener());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return mGestureDetector.onTouchEvent(event);
        }

        private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

            private static final int SWIPE_THRESHOLD = 50;
            private static final int SWIPE_VELOCITY_THRESHOLD = 50;

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                // Guards against a missing start or end event before their coordinates are read.
                if (e1 != null && e2 != null) {
                    float diffY = e2.getY() - e1.getY();
                    float diffX = Math.abs(e2.getX() - e1.getX());
                    float absDiffY = Math.abs(diffY);
                    float absVelocityY = Math.abs(velocityY);

                    // An upward fling has a negative diffY, and it must also be more vertical than
                    // horizontal and pass both thresholds. Example: a fling from y=500 to y=400,
                    // 30 px sideways, at 120 px/s gives diffY -100, 30 < 100, 100 > 50 and 120 >
                    // 50, so onSwipeUp runs.
                    if (diffY < 0 && diffX < absDiffY && absDiffY > SWIPE_THRESHOLD && absVelocityY > SWIPE_VELOCITY_THRESHOLD) {
                        result = onSwipeUp();
                    }
                }

                return result;
            }
        }

        /**
         * By default the swipe is reported as unhandled.
         */
        public boolean onSwipeUp() {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mAllowTouchEvents;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;

    }

    private OnPageChangeListener mOnPageChangeListener;

    /**
     * Order matters here. Injection supplies the URL provider, inflating must come before binding
     * so the ids exist, and the list starts hidden behind the empty view until images arrive.
     */
    private void init() {
        new BaseWidgetInjector(getContext()).getWidgetSubcomponent().inject(this);

        inflate(getContext(), R.layout.widget_product_gallery, this);
        ButterKnife.bind(this, this);

        mRecyclerView.setVisibility(GONE);
        // Forwards up-swipes to whatever listener is current when the swipe happens, so
        // setOnSwipeListener may be called after init; with no listener set, the swipe counts as
        // unhandled.
        mRecyclerView.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
            public boolean onSwipeUp() {
                return mOnSwipeTouchListener != null && mOnSwipeTouchListener.onSwipeUp();
            }
        });
        mDotsIndicator.setVisibility(GONE);
        mEmptyView.setVisibility(VISIBLE);
    }

    /**
     * A null or empty list shows only the empty view. One URL shows the list without dots; two or
     * more also turn on snapping and the dots.
     */
    private void setImages(List<String> urls) {

        if (urls == null || urls.isEmpty()) {
            mRecyclerView.setVisibility(GONE);
            mDotsIndicator.setVisibility(GONE);
            mEmptyView.setVisibility(VISIBLE);
            return;
        }

        if (urls.size() > 0) {
            mRecyclerView.setAdapter(new ImagesGallery(urls));
            // Assumes the layout gives the list a LinearLayoutManager; the cast fails otherwise.
            mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            mRecyclerView.setVisibility(VISIBLE);
            mEmptyView.setVisibility(GONE);
        }

        if (urls.size() > 1) {
            // PagerSnapHelper installs itself as the list's fling listener, and attaching it to a
            // list that already has one throws. A non-null listener therefore means an earlier
            // call already set up snapping and page callbacks, so repeat calls do not stack
            // helpers.
            if (mRecyclerView.getOnFlingListener() == null) {
                new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
                new GalleryPagerHelper() {
                    @Override
                    public void onPageChanged(int oldPosition, int newPosition) {
                        // Reads the field when a page changes, so a listener set after setImages
                        // still receives changes.
                        if (mOnPageChangeListener != null) {
                            mOnPageChangeListener.onPageChangeListener(oldPosition, newPosition);
                        }
                    }
                }.setupWithRecycler(mRecyclerView);
            }
            // Runs on every multi-image call, so the dots follow the size of the new list.
            mDotsIndicator.setupWithRecycler(mRecyclerView, mLayoutManager);
            mDotsIndicator.setVisibility(VISIBLE);
        } else {
            mDotsIndicator.setVisibility(GONE);
        }
    }

    private void setStamps(List<Stamp> stamps) {
        mStampContainerWidget.setStamps(stamps);
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    public interface OnPageChangeListener {
        void onPageChangeListener(int oldPosition, int newPosition);
    }

    /**
     * Adapter over the URL list; it keeps a reference to the caller's list rather than a copy.
     */
    class ImagesGallery extends RecyclerView.Adapter<BaseViewHolder<String>> {
        private final List<String> mUrls;

        public ImagesGallery(List<String> urls) {
            mUrls = urls;
        }

        @Override
        public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<String> holder, int position) {
            // Each bind starts an image load, so a recycled holder loads the new position's URL
            // into the same view.
            holder.bind(mUrls.get(position));
        }

        @Override
        public int getItemCount() {
            return mUrls.size();
        }

        class ImageViewHolder extends BaseViewHolder<String> {
            @BindView(R.id.image)
            NetworkImageView mNetworkImageView;

            @BindView(R.id.placeholder)
            ImageView mPlaceholder;

            public ImageViewHolder(View itemView) {
                super(itemView);
            }

            @OnClick(R.id.image)
            void onImageClicked(View imageView) {
                if (mOnItemClickListener != null) {
                    // The layout position is the index shown on screen, which matches the order of
                    // the URL list.
                    int pos = getLayoutPosition();
                    mOnItemClickListener.onClick(pos, imageView);
                }
            }

            @Override
            public void bind(String url) {
                // The placeholder is hidden and the image shown only when loading succeeds; on
                // failure the placeholder stays and the error is only logged.
                mNetworkImageView.loadImage(url, false, new ImageLoader.ImageLoaderCallback() {
                    @Override
                    public void onSuccess() {
                        mPlaceholder.setVisibility(GONE);
                        mNetworkImageView.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onFailure() {
                        Timber.e("error loading image");
                    }
                });
            }
        }
    }
}
