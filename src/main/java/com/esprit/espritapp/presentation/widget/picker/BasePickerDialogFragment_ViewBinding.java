/*
 * Binds the picker's title text and view switcher from the given source view and clears them on
 * unbind. The target reference is dropped during unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.esprit.espritapp.presentation.widget.picker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class BasePickerDialogFragment_ViewBinding implements Unbinder {

    private BasePickerDialogFragment target;

    @UiThread
    public BasePickerDialogFragment_ViewBinding(final BasePickerDialogFragment target, final View source) {
        this.target = target;

        // Both ids must be in the inflated frame, or the lookup fails and names the field.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.view_switcher, "field 'mViewSwitcher'", ViewSwitcher.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        final BasePickerDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTitle = null;
        target.mViewSwitcher = null;
    }
}
