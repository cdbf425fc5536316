/*
 * Product page header showing the title, fit text, an average star rating with its review count,
 * and an arrow image. init inflates the layout into this vertical, centered LinearLayout and binds
 * the views, so the setters can be used once construction finishes. A click on the review section
 * goes to the listener set by setOnRatingsClickedListener, if one is set.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.ProductReviews;
import com.willy.ratingbar.BaseRatingBar;

public class ProductTitleWidget extends LinearLayout {
    @BindDimen(R.dimen.spv_rating_star_padding)
    int mRatingStartPadding;

    @BindView(R.id.ratings_average)
    BaseRatingBar mRatingBar;

    @BindView(R.id.ratings_count)
    TextView mRatingCount;

    @BindView(R.id.product_fit)
    TextView mProductFit;

    @BindView(R.id.product_title)
    TextView mTitle;

    @BindView(R.id.slider_arrow)
    ImageView mArrowImage;

    private View.OnClickListener mOnRatingsClickedListener;

    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once.
     */
    public ProductTitleWidget(Context context) {
        this(context, null);
    }

    public ProductTitleWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductTitleWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only the vertical scale changes: -1 turns the arrow upside down and 1 restores it.
     */
    public void setArrowScale(float scale) {
        mArrowImage.setScaleY(scale);
    }

    private void init() {
        inflate(getContext(), R.layout.widget_product_title, this);
        // Binding must follow inflate, because the ids exist only once the layout has been added
        // to this view.
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @OnClick(R.id.review_section)
    void onRatingsClicked(View view) {
        // Clicks made before a listener is set are ignored.
        if (mOnRatingsClickedListener != null) {
            mOnRatingsClickedListener.onClick(view);
        }
    }

    public void setReviews(ProductReviews productReviews) {
        int reviewAmount = productReviews.getReviewAmount();
        // The count both picks the plural form and fills the format argument; for example, 1
        // selects the singular string and inserts 1.
        mRatingCount.setText(getResources().getQuantityString(R.plurals.spv_ratings_count, reviewAmount, reviewAmount));

        mRatingBar.setStarPadding(mRatingStartPadding);
        mRatingBar.setRating(productReviews.getRatingAverage());
    }

    public void setTitle(String text) {
        mTitle.setText(text);
    }

    public void setProductFitVisible(boolean visible) {
        mProductFit.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setProductFit(String text) {
        mProductFit.setText(text);
    }

    public void setOnRatingsClickedListener(View.OnClickListener listener) {
        mOnRatingsClickedListener = listener;
    }
}
