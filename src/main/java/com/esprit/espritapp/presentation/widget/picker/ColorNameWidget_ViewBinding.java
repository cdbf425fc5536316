/*
 * Sets the color name widget's over-line color and line thickness from the resources of the
 * resolved context. Both other constructors reduce to the Context constructor, and with no bound
 * views unbind is empty.
 */
package com.esprit.espritapp.presentation.widget.picker;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.esprit.espritapp.R;

public class ColorNameWidget_ViewBinding implements Unbinder {

    @UiThread
    public ColorNameWidget_ViewBinding(final ColorNameWidget target) {
        this(target, target.getContext());
    }

    @Deprecated
    @UiThread
    public ColorNameWidget_ViewBinding(final ColorNameWidget target, final View source) {
        this(target, source.getContext());
    }

    @UiThread
    public ColorNameWidget_ViewBinding(final ColorNameWidget target, final Context context) {
        final Resources res = context.getResources();

        // ContextCompat.getColor resolves the color resource on every API level.
        target.mOverLineColor = ContextCompat.getColor(context, R.color.gray_masala);
        // Thickness is converted to whole pixels for the over-line drawable.
        target.mLineThickness = res.getDimensionPixelSize(R.dimen.picker_color_name_over_line);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Empty
    }
}
