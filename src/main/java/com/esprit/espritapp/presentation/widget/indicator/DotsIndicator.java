/*
 * Row of dots marking the current page of a RecyclerView paged through GalleryPagerHelper.
 * setupWithRecycler must run before setPosition: it creates the helper, seeded with the first
 * visible item, whose page-change callback drives switchIndicator. It then adds one dot per
 * adapter item. A switch swaps backgrounds on the two affected dots and plays one shared unselect
 * animator and one shared select animator on them. XML attributes can override the dot drawables.
 */
package com.esprit.espritapp.presentation.widget.indicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.GalleryPagerHelper;

public class DotsIndicator extends LinearLayout {
    @BindDimen(R.dimen.indicator_dot_size) int mDotSize;
    @BindDimen(R.dimen.indicator_dot_size_unselected) int mDotSizeUnselected;
    @BindDimen(R.dimen.indicator_dot_margin) int mDotMargin;
    
    private GalleryPagerHelper mGalleryPagerHelper;
    private Animator mAnimationSelect;
    private Animator mAnimationUnselect;
    /**
     * Defaults used when no attributes are supplied or an attribute is absent.
     */
    private int mIndicatorBackgroundResId = R.drawable.shape_dot_selected;
    private int mIndicatorUnselectedBackgroundResId = R.drawable.shape_dot_unselected;

    public DotsIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DotsIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public DotsIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // No layout is inflated; binding only resolves the three dimensions. setMinimumHeight uses
        // mDotSize right after, so binding must run first.
        ButterKnife.bind(this, this);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(mDotSize);

        handleTypedArray(context, attrs);
        loadAnimations(context);
    }

    private void handleTypedArray(Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Indexes 0 and 1 are the first and second attributes of the DotsIndicator styleable.
        // Recycling afterwards returns the array to the framework.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotsIndicator);
        mIndicatorBackgroundResId = typedArray.getResourceId(
                0,
                R.drawable.shape_dot_selected
        );
        mIndicatorUnselectedBackgroundResId = typedArray.getResourceId(
                1,
                R.drawable.shape_dot_unselected
        );
        typedArray.recycle();
    }

    private void loadAnimations(Context context) {
        mAnimationSelect = AnimatorInflater.loadAnimator(context, R.animator.scale_up_with_alpha);
        mAnimationUnselect = AnimatorInflater.loadAnimator(context, R.animator.scale_down_with_alpha);
    }

    public void setupWithRecycler(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        // NO_POSITION, returned when nothing is laid out yet, maps to page 0.
        mGalleryPagerHelper = new GalleryPagerHelper(first == RecyclerView.NO_POSITION ? 0 : first) {
            @Override
            public void onPageChanged(int previousPage, int newPage) {
                switchIndicator(previousPage, newPage);
            }
        };
        mGalleryPagerHelper.setupWithRecycler(recyclerView);

        // Runs after the helper exists, so the dot at its current page is created selected.
        createIndicators(recyclerView);
    }

    public void setPosition(int position) {
        // The switch must read the old page before the helper is updated. An index with no dot is
        // skipped, because getChildAt returns null for it.
        switchIndicator(mGalleryPagerHelper.getCurrentPage(), position);
        mGalleryPagerHelper.setCurrentPage(position);
    }

    private void createIndicators(RecyclerView recyclerView) {
        // Old dots are cleared first, so repeated setup never duplicates them. With no adapter or
        // zero items, the row stays empty.
        removeAllViews();
        if (recyclerView.getAdapter() == null) {
            return;
        }
        int count = recyclerView.getAdapter().getItemCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; ++i) {
            if (i == (mGalleryPagerHelper == null ? 0 : mGalleryPagerHelper.getCurrentPage())) {
                addIndicator(mIndicatorBackgroundResId, mAnimationSelect);
            } else {
                addIndicator(mIndicatorUnselectedBackgroundResId, mAnimationUnselect);
            }
        }
        invalidate();
    }

    /**
     * One animator instance is shared by many dots, so a running animation is finished before it
     * is retargeted.
     */
    private void addIndicator(@DrawableRes int backgroundDrawableId, Animator animator) {
        if (animator.isRunning()) {
            animator.end();
        }

        View view = new View(getContext());
        view.setBackgroundResource(backgroundDrawableId);
        // Every dot starts at the unselected size. Starting and immediately ending the animator
        // snaps the new dot to the animation's final state, such as the scale-up end state for the
        // current page, with no visible motion.
        addView(view, mDotSizeUnselected, mDotSizeUnselected);
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.leftMargin = mDotMargin;
        lp.rightMargin = mDotMargin;
        view.setLayoutParams(lp);
        animator.setTarget(view);
        animator.start();
        animator.end();
    }

    private void switchIndicator(int previous, int newIndicator) {
        // Both shared animators are ended first, so a previous transition reaches its final state
        // before they are pointed at new dots.
        if (mAnimationUnselect.isRunning()) {
            mAnimationUnselect.end();
        }
        if (mAnimationSelect.isRunning()) {
            mAnimationSelect.end();
        }

        // getChildAt returns null outside the child range, so a page without a dot is ignored. For
        // example, a previous value of -1 only selects the new dot.
        View currentIndicator = getChildAt(previous);
        if (currentIndicator != null) {
            currentIndicator.setBackgroundResource(mIndicatorUnselectedBackgroundResId);
            mAnimationUnselect.setTarget(currentIndicator);
            mAnimationUnselect.start();
        }

        View selectedIndicator = getChildAt(newIndicator);
        if (selectedIndicator != null) {
            selectedIndicator.setBackgroundResource(mIndicatorBackgroundResId);
            mAnimationSelect.setTarget(selectedIndicator);
            mAnimationSelect.start();
        }
    }
}
