/*
 * Fills the widget's icon size and spacing fields with pixel dimensions read from a context's
 * resources. The two other constructors resolve a Context and delegate to the Context constructor.
 * No views are bound, so unbind has nothing to clear.
 */
package com.esprit.espritapp.presentation.widget.materialinfo;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.esprit.espritapp.R;

public class MaterialInfoWidget_ViewBinding implements Unbinder {

    @SuppressWarnings("unused")
    @UiThread
    public MaterialInfoWidget_ViewBinding(final MaterialInfoWidget target) {
        // The widget's own context supplies the resources.
        this(target, target.getContext());
    }

    @SuppressWarnings("unused")
    @Deprecated
    @UiThread
    public MaterialInfoWidget_ViewBinding(final MaterialInfoWidget target, final View source) {
        this(target, source.getContext());
    }

    @UiThread
    public MaterialInfoWidget_ViewBinding(final MaterialInfoWidget target, final Context context) {
        final Resources res = context.getResources();

        // getDimensionPixelSize converts the dimension to whole pixels for the layout maths in the
        // widget.
        target.mBitmapSize = res.getDimensionPixelSize(R.dimen.material_overview_size);
        target.mBitmapSpacing = res.getDimensionPixelSize(R.dimen.material_overview_spacing);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Empty
    }
}
