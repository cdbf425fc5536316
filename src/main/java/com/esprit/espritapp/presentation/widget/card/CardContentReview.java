/*
 * A card content block showing a star rating, review text and a see more control whose taps are
 * passed to a listener set from outside. init inflates the layout, binds the views and the star
 * padding dimension, applies that padding to the rating bar, and makes the review text
 * non-clickable. setReview and setRating write straight to the bound views, so they rely on
 * construction having bound them. The Builder applies its values to one instance and returns it.
 */
package com.esprit.espritapp.presentation.widget.card;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.product.InformationSectionCard;
import com.willy.ratingbar.BaseRatingBar;

public class CardContentReview extends LinearLayout implements InformationSectionCard {

    @BindView(R.id.card_review_rating) BaseRatingBar mRating;
    @BindView(R.id.card_review) TextView mReview;
    @BindDimen(R.dimen.spv_rating_star_padding) int mRatingStarPadding;

    /**
     * Kept here and called from onSeeMore, because the binding already occupies the see more
     * view's click listener. When null, taps are ignored.
     */
    private OnClickListener mOnSeeMoreClickListener;
    private CharSequence mTitle;

    @OnClick(R.id.card_see_more)
    void onSeeMore(View view) {
        if (mOnSeeMoreClickListener != null) {
            mOnSeeMoreClickListener.onClick(view);
        }
    }

    public CardContentReview(Context context) {
        super(context);
        init();
    }

    public CardContentReview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardContentReview(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public CharSequence getTitle() {
        return mTitle;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    public void setReview(CharSequence text) {
        mReview.setText(text);
    }

    /**
     * The value goes straight to the rating bar, which decides how a fraction such as 3.5 is
     * drawn.
     */
    public void setRating(float rating) {
        mRating.setRating(rating);
    }

    public void setOnSeeMoreClickListener(View.OnClickListener listener) {
        mOnSeeMoreClickListener = listener;
    }

    private void init() {
        inflate(getContext(), R.layout.widget_card_content_review, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        mReview.setClickable(false);
        // Applied after binding, because the padding field is zero until ButterKnife fills it.
        mRating.setStarPadding(mRatingStarPadding);
    }

    public static class Builder {

        private final CardContentReview mCard;

        public Builder(Context context) {
            mCard = new CardContentReview(context);
        }

        public Builder setTitle(CharSequence text) {
            mCard.setTitle(text);
            return this;
        }

        public Builder setReviewText(CharSequence text) {
            mCard.setReview(text);
            return this;
        }

        public Builder setRating(float rating) {
            mCard.setRating(rating);
            return this;
        }

        public Builder setSeeMoreListener(View.OnClickListener listener) {
            mCard.setOnSeeMoreClickListener(listener);
            return this;
        }

        public CardContentReview build() {
            return mCard;
        }
    }
}
