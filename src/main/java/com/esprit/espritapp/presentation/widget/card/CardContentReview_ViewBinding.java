/*
 * Connects a CardContentReview to its inflated children. It finds the rating bar and review text,
 * sends debounced taps on the see more view to onSeeMore together with the tapped view, and reads
 * the star padding as a pixel size. unbind clears the view fields and the click listener once; a
 * second call throws IllegalStateException.
 */
package com.esprit.espritapp.presentation.widget.card;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.willy.ratingbar.BaseRatingBar;

public class CardContentReview_ViewBinding implements Unbinder {

    private CardContentReview target;

    private View seeMoreView;

    @UiThread
    public CardContentReview_ViewBinding(CardContentReview target) {
        this(target, target);
    }

    @UiThread
    public CardContentReview_ViewBinding(final CardContentReview target, View source) {
        this.target = target;

        target.mRating = Utils
                .findRequiredViewAsType(source, R.id.card_review_rating, "field 'mRating'",
                        BaseRatingBar.class);
        target.mReview = Utils
                .findRequiredViewAsType(source, R.id.card_review, "field 'mReview'", TextView.class);
        View view;
        // The see more view has no field in the card. It is kept only here, so that unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.card_see_more, "method 'onSeeMore'");
        seeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSeeMore(view);
            }
        });

        Context context = source.getContext();
        // getDimensionPixelSize gives whole pixels, which fits the int field that init passes to
        // setStarPadding.
        target.mRatingStarPadding = context.getResources()
                .getDimensionPixelSize(R.dimen.spv_rating_star_padding);
    }

    @CallSuper
    @Override
    public void unbind() {
        CardContentReview target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRating = null;
        target.mReview = null;

        seeMoreView.setOnClickListener(null);
        seeMoreView = null;
    }
}
