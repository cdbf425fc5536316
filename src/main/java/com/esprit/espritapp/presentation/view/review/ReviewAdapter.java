/*
 * Feeds a RecyclerView with one product's reviews. Position 0 is always a header built from the
 * ProductReviews object, and every later position maps to mReviews at index position minus 1.
 * swapData is the only way data enters; it copies the review list into the adapter's own list and
 * refreshes every row. Each view type has its own holder, which looks up its views once and is
 * rebound whenever it is recycled.
 */
package com.esprit.espritapp.presentation.view.review;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.ProductReviews;
import com.esprit.espritapp.domain.model.Review;

import java.util.ArrayList;
import java.util.List;

/**
 * Reviews of one product: a header with the average rating and the number of ratings, then one
 * row per review with its stars, date and text (the text is hidden when the review has none).
 */
public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header type is returned for position 0 only; every other position is a review row.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_REVIEW = 1;

    private ProductReviews mProductReviews;
    /**
     * Adapter-owned copy, so later changes to the caller's list cannot shift rows without a
     * notify.
     */
    private final List<Review> mReviews = new ArrayList<>();

    /**
     * Replaces everything shown. Null clears the list.
     */
    public void swapData(ProductReviews productReviews) {
        // Kept even when its review list is null: a non-null object still shows the header,
        // followed by zero rows.
        mProductReviews = productReviews;
        mReviews.clear();
        if (productReviews != null && productReviews.getReviews() != null) {
            mReviews.addAll(productReviews.getReviews());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_REVIEW;
    }

    @Override
    public int getItemCount() {
        // Example: three reviews give 4 items, the header plus three rows; a null ProductReviews
        // gives 0, so the header disappears too.
        return mProductReviews == null ? 0 : mReviews.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_review_header, parent, false));
        }
        return new ReviewViewHolder(inflater.inflate(R.layout.item_review, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header; review rows subtract 1, so position 1 shows mReviews.get(0).
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(mProductReviews);
        } else {
            ((ReviewViewHolder) holder).bind(mReviews.get(position - 1));
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final RatingBar mAverage;
        private final TextView mCount;

        HeaderViewHolder(View itemView) {
            super(itemView);
            mAverage = itemView.findViewById(R.id.review_average);
            mCount = itemView.findViewById(R.id.review_count);
        }

        void bind(ProductReviews productReviews) {
            int amount = productReviews.getReviewAmount();
            mAverage.setRating(productReviews.getRatingAverage());
            // amount both selects the plural form and fills the number into it, so 1 uses the
            // singular text and 5 the plural.
            mCount.setText(itemView.getResources().getQuantityString(R.plurals.spv_ratings_count, amount, amount));
        }
    }

    static class ReviewViewHolder extends RecyclerView.ViewHolder {

        private final RatingBar mRating;
        private final TextView mDate;
        private final TextView mText;

        ReviewViewHolder(View itemView) {
            super(itemView);
            mRating = itemView.findViewById(R.id.review_rating);
            mDate = itemView.findViewById(R.id.review_date);
            mText = itemView.findViewById(R.id.review_text);
        }

        void bind(Review review) {
            mRating.setRating(review.getRating());
            mDate.setText(review.getCreationDate());
            // Recycled rows may have hidden the text before, so both states are set.
            mText.setVisibility(review.hasCommentary() ? View.VISIBLE : View.GONE);
            // Text is set even when hidden, so a recycled row never keeps an earlier review's
            // commentary.
            mText.setText(review.getCommentary());
        }
    }
}
