/*
 * Tracks analytics for the zoom gallery: opening, paging and closing are each sent as actions
 * under the view's base tracking path plus the zoom gallery segment. setup first asks the view to
 * build itself, then records the open.
 */
package com.esprit.espritapp.presentation.view.imagegallery;

import com.esprit.espritapp.data.tracking.AnalyticsKeys.Action;
import com.esprit.espritapp.data.tracking.AnalyticsKeys.Path;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.base.MvpBasePresenter;

public class ImageGalleryPresenter extends MvpBasePresenter<ImageGalleryView> {

    private final Analytics mAnalytics;

    public ImageGalleryPresenter(Analytics analytics) {
        mAnalytics = analytics;
    }

    @Override
    public void setup() {
        super.setup();
        getView().setup();
        mAnalytics.trackAction(getCurrentTrackingPath() + Action.OPEN);
    }

    void onImagePageChanged(int fromPosition, int toPosition) {
        if (isViewAttached()) {
            // A move to a higher position counts as next, and a lower or equal one counts as
            // previous. Example: 3 to 2 sends previous.
            String action = (fromPosition < toPosition ? Action.IMAGE_GALLERY_NEXT : Action.IMAGE_GALLERY_PREVIOUS).toString();
            mAnalytics.trackAction(getCurrentTrackingPath() + action);
        }
    }

    void onBackPressed() {
        mAnalytics.trackAction(getCurrentTrackingPath() + Action.CLOSE);
    }

    private String getCurrentTrackingPath() {
        return getView().getBaseTrackingPath() + Path.ZOOM_GALLERY;
    }
}
