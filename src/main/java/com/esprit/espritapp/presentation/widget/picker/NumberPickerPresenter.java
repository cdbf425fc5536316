/*
 * A quantity picker presenter that names the quantity dialog as its tracking view and records a
 * selection action under the current tracking path.
 */
package com.esprit.espritapp.presentation.widget.picker;

import com.esprit.espritapp.data.tracking.AnalyticsKeys;
import com.esprit.espritapp.domain.tracking.Analytics;

public class NumberPickerPresenter extends BasePickerPresenter<Integer, BasePickerView<Integer>> {

    public NumberPickerPresenter(Analytics analytics) {
        super(analytics);
    }

    @Override
    protected AnalyticsKeys.Path getTrackingView() {
        return AnalyticsKeys.Path.QUANTITY_DIALOG;
    }

    void onQuantitySelected() {
        // The action key is appended to the tracking path by plain string concatenation.
        mAnalytics.trackAction(getTrackingPath() + AnalyticsKeys.Action.QUANTITY_SELECTED);
    }
}
