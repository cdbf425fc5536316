/*
 * Draws one small view for each ViewPager page in a horizontal, centered row and animates the dot
 * of the selected page. The constructors read optional XML attributes, then checkIndicatorConfig
 * fills in defaults and inflates the two animators. setViewPager builds the dots from the
 * adapter's count, registers this view as a page listener and marks the current page.
 * onPageSelected moves the selected background from the previous dot to the new one, runs the "in"
 * animator on the old dot and the "out" animator on the new one. Dots are only rebuilt by
 * setViewPager, so a change in page count shows up only after it is called again.
 */
package com.esprit.espritapp.widgets;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AnimatorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import com.esprit.espritapp.R;

/**
 * Индикатор от точки за страниците на {@link ViewPager}, базиран на {@link LinearLayout}.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Given in dp and used for width, height and margin whenever those are unset; dip2px converts
     * it to pixels.
     */
    private static final int DEFAULT_INDICATOR_WIDTH = 8;

    // - Fields - //
    private ViewPager mViewpager;
    /**
     * -1 means "not set"; checkIndicatorConfig replaces any negative value with the default.
     */
    private int mIndicatorMargin = -1;
    private int mIndicatorWidth = -1;
    private int mIndicatorHeight = -1;
    private int mAnimatorResId = R.animator.scale_with_alpha;
    /**
     * 0 means there is no separate reverse animator, so the forward one is played backwards
     * instead.
     */
    private int mAnimatorReverseResId = 0;
    private int mIndicatorBackgroundResId = R.drawable.page_indicator_active;
    private int mIndicatorUnselectedBackgroundResId = R.drawable.page_indicator;
    /**
     * Only one animator of each kind exists and it is shared by all dots, so it has to be ended
     * before it is aimed at another view.
     */
    private Animator mAnimationOut;
    private Animator mAnimationIn;
    /**
     * Index of the child view that currently shows the selected background.
     */
    private int mCurrentPosition = 0;

    // - Methods - //
    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        handleTypedArray(context, attrs);
        checkIndicatorConfig(context);
    }

    /**
     * Чете атрибутите от XML оформлението.
     * @param context контекст
     * @param attrs   атрибути от XML
     */
    private void handleTypedArray(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);

        // The -1 defaults pass through when an attribute is missing, so checkIndicatorConfig can
        // tell that the value was not set.
        mIndicatorWidth = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, -1);
        mIndicatorHeight = typedArray.getDimensionPixelSize(
                R.styleable.CircleIndicator_ci_height, -1);
        mIndicatorMargin = typedArray.getDimensionPixelSize(
                R.styleable.CircleIndicator_ci_margin, -1);

        mAnimatorResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator,
                R.animator.scale_with_alpha);
        mAnimatorReverseResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator_reverse, 0);
        mIndicatorBackgroundResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable,
                R.drawable.page_indicator_active);
        mIndicatorUnselectedBackgroundResId = typedArray.getResourceId(
                R.styleable.CircleIndicator_ci_drawable_unselected, R.drawable.page_indicator);

        typedArray.recycle();
    }

    /**
     * Задава стойности по подразбиране за незададените настройки и зарежда анимациите.
     *
     * @param context контекст
     */
    private void checkIndicatorConfig(Context context) {
        // Negative values fall back to the default, while 0 is kept as a valid pixel size. For
        // example, a margin of -1 becomes dip2px(8).
        mIndicatorWidth = (mIndicatorWidth < 0) ? dip2px(DEFAULT_INDICATOR_WIDTH) : mIndicatorWidth;
        mIndicatorHeight = (mIndicatorHeight < 0) ? dip2px(DEFAULT_INDICATOR_WIDTH) : mIndicatorHeight;
        mIndicatorMargin = (mIndicatorMargin < 0) ? dip2px(DEFAULT_INDICATOR_WIDTH) : mIndicatorMargin;

        mAnimatorResId = (mAnimatorResId == 0) ? R.animator.scale_with_alpha : mAnimatorResId;

        mAnimationOut = AnimatorInflater.loadAnimator(context, mAnimatorResId);
        if (mAnimatorReverseResId == 0) {
            // A second animator is inflated from the same resource, and ReverseInterpolator makes
            // it run from its end state back to its start.
            mAnimationIn = AnimatorInflater.loadAnimator(context, mAnimatorResId);
            mAnimationIn.setInterpolator(new ReverseInterpolator());
        } else {
            mAnimationIn = AnimatorInflater.loadAnimator(context, mAnimatorReverseResId);
        }

        mIndicatorBackgroundResId = (mIndicatorBackgroundResId == 0) ? R.drawable.page_indicator_active : mIndicatorBackgroundResId;
        // If no unselected drawable is given, unselected dots use the same drawable as the
        // selected one.
        mIndicatorUnselectedBackgroundResId = (mIndicatorUnselectedBackgroundResId == 0) ? mIndicatorBackgroundResId : mIndicatorUnselectedBackgroundResId;
    }

    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // - Empty - //
    }

    @Override
    public void onPageSelected(int position) {
        // With no adapter or no pages there are no dots, so there is nothing to update.
        if (mViewpager.getAdapter() == null || mViewpager.getAdapter().getCount() <= 0) {
            return;
        }

        // end() jumps a running animator to its final state, so the dot it was driving is not left
        // half-animated when the animator gets a new target.
        if (mAnimationIn.isRunning()) {
            mAnimationIn.end();
        }
        if (mAnimationOut.isRunning()) {
            mAnimationOut.end();
        }

        // The old dot is handled first. If position equals mCurrentPosition, both steps affect the
        // same view and the selected background, written last, wins.
        View currentIndicator = getChildAt(mCurrentPosition);
        currentIndicator.setBackgroundResource(mIndicatorUnselectedBackgroundResId);
        mAnimationIn.setTarget(currentIndicator);
        mAnimationIn.start();

        View selectedIndicator = getChildAt(position);
        selectedIndicator.setBackgroundResource(mIndicatorBackgroundResId);
        mAnimationOut.setTarget(selectedIndicator);
        mAnimationOut.start();

        mCurrentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // - Empty - //
    }

    /**
     * Свързва индикатора с {@link ViewPager} и създава точките за страниците му.
     * @param viewPager свързаният {@link ViewPager}
     */
    public void setViewPager(ViewPager viewPager) {
        mViewpager = viewPager;

        // Reset to 0 because createIndicators makes child 0 the selected dot; the onPageSelected
        // call below then moves the selection to the pager's real current item.
        mCurrentPosition = 0;
        createIndicators(mViewpager);

        // Removing before adding keeps repeated setViewPager calls from registering this view more
        // than once.
        mViewpager.removeOnPageChangeListener(this);
        mViewpager.addOnPageChangeListener(this);

        onPageSelected(mViewpager.getCurrentItem());
    }

    private void createIndicators(ViewPager viewPager) {
        removeAllViews();
        PagerAdapter pagerAdapter = viewPager.getAdapter();

        if (pagerAdapter == null) {
            return;
        }
        int pagerCount = pagerAdapter.getCount();
        if (pagerCount <= 0) {
            return;
        }

        // The first dot starts as selected with the "out" animator and the rest start unselected
        // with the "in" animator, which matches mCurrentPosition being 0.
        addIndicator(mIndicatorBackgroundResId, mAnimationOut);

        for (int i = 1; i < pagerCount; i++) {
            addIndicator(mIndicatorUnselectedBackgroundResId, mAnimationIn);
        }
    }

    private void addIndicator(@DrawableRes int backgroundDrawableId,
                              Animator animator) {
        // Each new dot restarts the shared animator on itself, and the previous dot is ended at
        // once, so only the last dot of each kind actually animates.
        if (animator.isRunning()) {
            animator.end();
        }

        View indicator = new View(getContext());
        indicator.setBackgroundResource(backgroundDrawableId);
        // A margin is set on both sides, so the gap between two dots is twice the margin; with the
        // defaults that is 16dp.
        addView(indicator, mIndicatorWidth, mIndicatorHeight);

        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.leftMargin = mIndicatorMargin;
        lp.rightMargin = mIndicatorMargin;
        indicator.setLayoutParams(lp);

        animator.setTarget(indicator);
        animator.start();
    }

    /**
     * Програмно задаване на настройките на индикатора.
     * @param indicatorWidth ширина на точката
     * @param indicatorHeight височина на точката
     * @param indicatorMargin отстояние между точките
     * @param animatorId анимация при избиране
     * @param animatorReverseId обратна анимация; при 0 се ползва обърнатата {@code animatorId}
     * @param indicatorBackgroundId фон на избраната точка
     * @param indicatorUnselectedBackgroundId фон на неизбраните точки
     */
    public void configureIndicator(int indicatorWidth, int indicatorHeight,
                                   int indicatorMargin, @AnimatorRes int animatorId, @AnimatorRes int animatorReverseId, @DrawableRes int indicatorBackgroundId, @DrawableRes int indicatorUnselectedBackgroundId) {
        // Sizes are taken as pixels, not dp, and negative values fall back to the defaults. Dots
        // that already exist are not rebuilt, so call this before setViewPager or call
        // setViewPager again afterwards.
        mIndicatorWidth = indicatorWidth;
        mIndicatorHeight = indicatorHeight;
        mIndicatorMargin = indicatorMargin;
        mAnimatorResId = animatorId;
        mAnimatorReverseResId = animatorReverseId;
        mIndicatorBackgroundResId = indicatorBackgroundId;
        mIndicatorUnselectedBackgroundResId = indicatorUnselectedBackgroundId;

        checkIndicatorConfig(getContext());
    }

    /**
     * Maps the animation fraction to 1 - value, for example 0 to 1, 0.25 to 0.75 and 1 to 0, so
     * the animator plays backwards.
     */
    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(final float value) {
            return Math.abs(1.0f - value);
        }
    }
}
