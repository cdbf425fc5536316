/*
 * Fills CareSymbol's color and pixel-size fields from resources. The two shorter constructors only
 * pick which Context to read from and then delegate.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.esprit.espritapp.R;

public class CareSymbol_ViewBinding implements Unbinder {

    @UiThread
    public CareSymbol_ViewBinding(CareSymbol target) {
        this(target, target.getContext());
    }

    @UiThread
    @Deprecated
    public CareSymbol_ViewBinding(CareSymbol target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public CareSymbol_ViewBinding(CareSymbol target, Context context) {
        Resources res = context.getResources();
        target.mTextColor = ContextCompat.getColor(context, R.color.gray_cod);
        // getDimensionPixelSize rounds the dimension to whole pixels, the unit CareSymbol passes
        // to setTextSize.
        target.mFontSize = res.getDimensionPixelSize(R.dimen.spv_care_symbol_size);
    }

    /**
     * Empty because only primitive resource values were set and no view references are held.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
