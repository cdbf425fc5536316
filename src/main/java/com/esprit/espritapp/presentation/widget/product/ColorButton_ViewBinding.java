/*
 * Looks up ColorButton's three child views by id and reads its three pixel dimensions, and unbind
 * later drops the view references. The one-argument constructor uses the button itself as the
 * search root, so the layout must already be inflated into it.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class ColorButton_ViewBinding implements Unbinder {

    private ColorButton target;

    @UiThread
    public ColorButton_ViewBinding(ColorButton target) {
        this(target, target);
    }

    @UiThread
    public ColorButton_ViewBinding(ColorButton target, View source) {
        this.target = target;

        // Each required lookup fails at once if the id is missing or, for the typed ones, if the
        // view has another class.
        target.mColorText = Utils.findRequiredViewAsType(source, R.id.color_text, "field 'mColorText'", TextView.class);
        target.mColorSample = Utils.findRequiredViewAsType(source, R.id.color_sample, "field 'mColorSample'", ImageView.class);
        target.mColorArrow = Utils.findRequiredView(source, R.id.color_arrow, "field 'mColorArrow'");

        Resources res = source.getContext().getResources();
        target.mSampleSize = res.getDimensionPixelSize(R.dimen.color_widget_sample_size);
        target.mRightPadding = res.getDimensionPixelSize(R.dimen.color_widget_right_padding);
        target.mLeftPadding = res.getDimensionPixelSize(R.dimen.color_widget_left_padding);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Allowed once: target is cleared first, so a second call hits the IllegalStateException.
        // The dimension fields stay set because they are plain ints.
        ColorButton target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mColorText = null;
        target.mColorSample = null;
        target.mColorArrow = null;
    }
}
