/*
 * Shared presenter logic for pickers. A chosen item is handed to the view and the picker is
 * closed, and analytics actions are tracked under a path made of the view's base path followed by
 * the subclass's view key.
 */
package com.esprit.espritapp.presentation.widget.picker;

import com.esprit.espritapp.data.tracking.AnalyticsKeys;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.base.MvpBasePresenter;

public abstract class BasePickerPresenter<T, V extends BasePickerView<T>> extends MvpBasePresenter<V> {

    protected final Analytics mAnalytics;

    protected BasePickerPresenter(final Analytics analytics) {
        mAnalytics = analytics;
    }

    protected abstract AnalyticsKeys.Path getTrackingView();

    public void onDialogCanceled() {
        mAnalytics.trackAction(getTrackingPath() + AnalyticsKeys.Action.CLOSE);
    }

    /**
     * Needs an attached view. The item is reported first and the picker is closed after.
     */
    public void pickItem(T item) {
        getView().onItemSelected(item);
        getView().closePicker();
    }

    protected String getTrackingPath() {
        // Plain string concatenation of the base path and the subclass key, and onDialogCanceled
        // appends the CLOSE action to it.
        return getView().getBaseTrackingPath() + getTrackingView();
    }
}
