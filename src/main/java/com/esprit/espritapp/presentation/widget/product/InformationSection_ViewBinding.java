/*
 * Sets InformationSection's padding field from a dimension resource. The two shorter constructors
 * only choose which Context to read it from.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.esprit.espritapp.R;

public class InformationSection_ViewBinding implements Unbinder {

    @UiThread
    public InformationSection_ViewBinding(InformationSection target) {
        this(target, target.getContext());
    }

    @Deprecated
    @UiThread
    public InformationSection_ViewBinding(InformationSection target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public InformationSection_ViewBinding(InformationSection target, Context context) {
        // Rounded to whole pixels, which is what setPadding expects.
        target.mPadding = context.getResources().getDimensionPixelSize(R.dimen.spv_information_section_padding);
    }

    /**
     * Nothing to clear, because no view references were bound.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
