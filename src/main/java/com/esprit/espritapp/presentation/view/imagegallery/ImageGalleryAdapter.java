/*
 * Feeds the gallery RecyclerView one zoomable page per image URL, in list order. Each page loads
 * its URL through the app's image loader, then hides the placeholder and shows the image once
 * loading succeeds. A double tap zooms in or out.
 */
package com.esprit.espritapp.presentation.view.imagegallery;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.esprit.espritapp.App;
import com.esprit.espritapp.R;
import com.esprit.espritapp.data.image.ImageConfig;
import com.esprit.espritapp.data.image.ImageLoader;
import com.esprit.espritapp.presentation.base.adapter.BaseViewHolder;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

class ImageGalleryAdapter extends RecyclerView.Adapter<BaseViewHolder<String>> {

    /**
     * Zoom levels handed to PhotoView; the double-tap handler only jumps between 1 and 2.
     */
    private static final float SCALE_MIN = 1.f;
    private static final float SCALE_MID = 1.5f;
    private static final float SCALE_MAX = 2.f;

    /**
     * Kept by reference, so the item count and binding follow the list the caller passed.
     */
    private final List<String> mImageUrls;

    ImageGalleryAdapter(List<String> images) {
        mImageUrls = images;
    }

    @Override
    public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_photoview, parent, false);
        return new ImageGalleryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<String> holder, int position) {
        holder.bind(mImageUrls.get(position));
    }

    @Override
    public int getItemCount() {
        return mImageUrls.size();
    }

    static class ImageGalleryViewHolder extends BaseViewHolder<String> {

        @BindView(R.id.image) PhotoView mImageView;
        @BindView(R.id.placeholder) ImageView mPlaceholder;

        ImageGalleryViewHolder(View view) {
            super(view);
            mImageView.setScaleLevels(SCALE_MIN, SCALE_MID, SCALE_MAX);
            mImageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Returning false leaves single taps unconsumed.
                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Any zoom above 1 animates back to 1, and a zoom of 1 animates to 2. Example:
                    // at 1.7 a double tap returns to 1, and the next one zooms to 2.
                    if (mImageView.getScale() > SCALE_MIN) {
                        mImageView.setScale(SCALE_MIN, true);
                        return true;
                    } else {
                        mImageView.setScale(SCALE_MAX, true);
                        return true;
                    }
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });
        }

        @Override
        public void bind(String item) {
            // Every bind starts a new load into the PhotoView; on failure nothing changes, so the
            // placeholder keeps its current state.
            ImageConfig config = new ImageConfig.Builder()
                    .setUrl(item)
                    .setTarget(mImageView)
                    .setCallback(new ImageLoader.ImageLoaderCallback() {
                        @Override
                        public void onSuccess() {
                            mPlaceholder.setVisibility(View.GONE);
                            mImageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFailure() {
                        }
                    })
                    .build();
            App.getAppComponent().getImageLoader().load(config);
        }
    }
}
