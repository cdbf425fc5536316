/*
 * Finds PriceLocalizedWidget's five text views and the note separator by id and stores them in its
 * fields, and unbind clears them again. The one-argument constructor searches the widget itself,
 * so the layout must be inflated into it first.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class PriceLocalizedWidget_ViewBinding implements Unbinder {

    private PriceLocalizedWidget target;

    @UiThread
    public PriceLocalizedWidget_ViewBinding(PriceLocalizedWidget target) {
        this(target, target);
    }

    @UiThread
    public PriceLocalizedWidget_ViewBinding(PriceLocalizedWidget target, View source) {
        this.target = target;

        // A missing id, or a view that is not a TextView, fails here instead of later at first
        // use.
        target.mOldPrice = Utils.findRequiredViewAsType(source, R.id.price_old, "field 'mOldPrice'", TextView.class);
        target.mCurrentPrice = Utils.findRequiredViewAsType(source, R.id.price_current, "field 'mCurrentPrice'", TextView.class);
        target.mTaxInfo = Utils.findRequiredViewAsType(source, R.id.tax_info, "field 'mTaxInfo'", TextView.class);
        target.mFirstNote = Utils.findRequiredViewAsType(source, R.id.price_first_note, "field 'mFirstNote'", TextView.class);
        target.mSecondNote = Utils.findRequiredViewAsType(source, R.id.price_second_note, "field 'mSecondNote'", TextView.class);
        target.mNoteSeparator = Utils.findRequiredView(source, R.id.price_last_row_separator, "field 'mNoteSeparator'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works once: target is set to null before the fields are cleared, so a repeated unbind
        // throws IllegalStateException. After unbinding, any widget method that touches these
        // fields would hit null.
        PriceLocalizedWidget target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mOldPrice = null;
        target.mCurrentPrice = null;
        target.mTaxInfo = null;
        target.mFirstNote = null;
        target.mSecondNote = null;
        target.mNoteSeparator = null;
    }
}
