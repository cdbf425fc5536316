/*
 * Finds the WidgetSubcomponent for a view by casting the stored context to BaseActivity and asking
 * its activity component. The context must be a BaseActivity, or the cast throws
 * ClassCastException.
 */
package com.esprit.espritapp.presentation.di.widget;

import android.content.Context;

import com.esprit.espritapp.presentation.base.BaseActivity;
import com.esprit.espritapp.presentation.di.component.ActivityComponent;
import com.esprit.espritapp.presentation.di.subcomponent.WidgetSubcomponent;

public class BaseWidgetInjector {
    private final Context mContext;

    public BaseWidgetInjector(Context context) {
        mContext = context;
    }

    public WidgetSubcomponent getWidgetSubcomponent() {
        return getActivityComponent().getWidgetSubcomponent();
    }

    private ActivityComponent getActivityComponent() {
        return ((BaseActivity) mContext).getActivityComponent();
    }
}
