/*
 * Fills a Card's title view and its resource values: the white background colour and three padding
 * sizes in pixels. The values are set in this constructor, so Card.init, which binds before
 * calling setPadding and setBackgroundColor, sees them. unbind clears only the title view, since
 * the other fields are plain numbers, and it throws IllegalStateException if called twice.
 */
package com.esprit.espritapp.presentation.widget.card;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class Card_ViewBinding implements Unbinder {

    private Card target;

    @UiThread
    public Card_ViewBinding(Card target) {
        // Passing the card as source makes the lookup search its own children, where widget_card
        // was inflated.
        this(target, target);
    }

    @UiThread
    public Card_ViewBinding(Card target, View source) {
        this.target = target;

        target.mCardTitle = Utils
                .findRequiredViewAsType(source, R.id.card_title, "field 'mCardTitle'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.mBackgroundColor = ContextCompat.getColor(context, R.color.white);
        target.mContentPaddingHorizontal = res.getDimensionPixelSize(R.dimen.card_padding);
        target.mContentPaddingTop = res.getDimensionPixelSize(R.dimen.card_padding_top);
        target.mContentPaddingBottom = res.getDimensionPixelSize(R.dimen.card_padding_bottom);
    }

    @CallSuper
    @Override
    public void unbind() {
        Card target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCardTitle = null;
    }
}
