/*
 * Shows a product's reviews in a RecyclerView with custom dividers and serves as the ReviewView
 * for ReviewPresenter. The style number stored by getIntent is read back by getStyleNumber for the
 * presenter. injectMembers obtains the presenter from the activity component and getPresenter
 * hands it to the base class. Results come back through showReviews, which feeds the adapter, and
 * setContentVisibility, which shows or hides the list.
 */
package com.esprit.espritapp.presentation.view.review;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.ProductReviews;
import com.esprit.espritapp.presentation.base.ContentLoadingActivity;

import javax.inject.Inject;

/**
 * Activity for displaying reviews of a product
 */
public class ReviewActivity extends ContentLoadingActivity<ReviewView, ReviewPresenter> implements ReviewView {

    /**
     * Built from the simple class name, the key reads ReviewActivity_BUNDLE_STYLE_NUMBER.
     */
    private static final String BUNDLE_STYLE_NUMBER = ReviewActivity.class.getSimpleName() + "_BUNDLE_STYLE_NUMBER";

    @Inject
    ReviewPresenter mReviewPresenter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ReviewAdapter mReviewAdapter;

    /*
    ---------------------------------|
    Public methods
    ---------------------------------|
     */

    public static Intent getIntent(final Context context, final String styleNumber) {
        // Starting the screen through this factory is what gives getStyleNumber a value to read.
        Intent intent = new Intent(context, ReviewActivity.class);
        intent.putExtra(BUNDLE_STYLE_NUMBER, styleNumber);
        return intent;
    }

    /*
    ---------------------------------|
    Overriding activity methods
    ---------------------------------|
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();

        // The adapter exists only from here on, so showReviews must not run before onCreate
        // reaches this line.
        mReviewAdapter = new ReviewAdapter();
        mRecyclerView.addItemDecoration(getDividerItemDecoration());
        mRecyclerView.setAdapter(mReviewAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reviews;
    }

    @Override
    protected ReviewPresenter getPresenter() {
        return mReviewPresenter;
    }

    @Override
    protected void injectMembers() {
        getActivityComponent().inject(this);
    }

    @Override
    public String getStyleNumber() {
        // Intent.getStringExtra returns null when the extra is missing, although ReviewView marks
        // this result non-null.
        return getIntent().getStringExtra(BUNDLE_STYLE_NUMBER);
    }

    @Override
    public void showReviews(ProductReviews productReviews) {
        mReviewAdapter.swapData(productReviews);
    }

    @Override
    public void setContentVisibility(final boolean visible) {
        // GONE rather than INVISIBLE also drops the list from layout while it is hidden.
        mRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts like the back button; returning true marks the item as handled.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /*
    ---------------------------------|
    Private methods
    ---------------------------------|
     */

    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and in that case the
        // up arrow and white background are skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
    }

    private RecyclerView.ItemDecoration getDividerItemDecoration() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(
                ResourcesCompat.getDrawable(getResources(), R.drawable.review_row_divider, null));
        return dividerItemDecoration;
    }


}
