/*
 * Fills the resource-backed fields of a CardContentDefault from the context's resources: one
 * colour, two pixel dimensions and one float. Every constructor ends in the context-based one. No
 * views are looked up here, so unbind has nothing to release.
 */
package com.esprit.espritapp.presentation.widget.card;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class CardContentDefault_ViewBinding implements Unbinder {

    @UiThread
    public CardContentDefault_ViewBinding(CardContentDefault card) {
        this(card, card.getContext());
    }

    @Deprecated
    @UiThread
    public CardContentDefault_ViewBinding(CardContentDefault target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public CardContentDefault_ViewBinding(CardContentDefault card, Context context) {
        Resources res = context.getResources();

        card.mTextColor = ContextCompat.getColor(context, R.color.gray_dove);
        // getDimensionPixelSize turns the dimension into whole pixels, which is the unit
        // setLineSpacing and the pixel text size in CardContentDefault work with.
        card.mLineSpacingExtra = res.getDimensionPixelSize(R.dimen.line_spacing_medium);
        card.mTextSize = res.getDimensionPixelSize(R.dimen.text_size_large);
        card.mLetterSpacing = Utils.getFloat(context, R.dimen.text_spacing_xsmall);
    }

    @CallSuper
    @Override
    public void unbind() {

    }
}
