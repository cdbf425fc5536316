/*
 * Wires a PriceWidget's two price text views and its two colors from a source view and its
 * context. The one-argument constructor uses the widget itself as the source, which matches the
 * ButterKnife.bind(this, this) call in PriceWidget. unbind clears the view references and the
 * stored target, so a second call throws.
 */
package com.esprit.espritapp.presentation.widget.overview;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class PriceWidget_ViewBinding implements Unbinder {

    private PriceWidget target;

    @UiThread
    public PriceWidget_ViewBinding(final PriceWidget target) {
        this(target, target);
    }

    @UiThread
    public PriceWidget_ViewBinding(final PriceWidget target, final View source) {
        this.target = target;

        // If either id is missing or the view is not a TextView, findRequiredViewAsType fails with
        // the field name in its message.
        target.mPriceCurrent = Utils.findRequiredViewAsType(source, R.id.price_current, "field 'mPriceCurrent'", TextView.class);
        target.mPriceOld = Utils.findRequiredViewAsType(source, R.id.price_old, "field 'mPriceOld'", TextView.class);

        final Context context = source.getContext();
        // The colors are resolved once at bind time, so a later theme change does not reach these
        // ints.
        target.mPriceRegularColor = ContextCompat.getColor(context, android.R.color.black);
        target.mPriceDiscountColor = ContextCompat.getColor(context, R.color.red_esprit);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The stored target is read, checked and then cleared, so a repeated unbind is detected
        // and throws.
        final PriceWidget target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Only the views are released, and the color ints stay on the widget.
        target.mPriceCurrent = null;
        target.mPriceOld = null;
    }
}
