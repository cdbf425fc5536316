/*
 * A card content block that shows text in an ExpandableTextView with a gradient overlay and a read
 * more control. init inflates and binds the views, then registers an animation listener. When
 * expansion starts, that listener fades the gradient from full to zero opacity over the bound
 * animation time. Tapping read more expands the text and removes the button from the layout, and
 * no code here shows it again. The title is held for InformationSectionCard and is not drawn by
 * this view.
 */
package com.esprit.espritapp.presentation.widget.card;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.ExpandableTextView;
import com.esprit.espritapp.presentation.widget.product.InformationSectionCard;

public class CardContentExpandable extends LinearLayout implements InformationSectionCard {

    /**
     * Fade duration in milliseconds, read from an integer resource during binding.
     */
    @BindInt(R.integer.expand_animation_time) int mAnimationTime;

    @BindView(R.id.card_text) ExpandableTextView mText;
    @BindView(R.id.card_gradient) View mGradient;
    @BindView(R.id.card_read_more) View mReadMoreButton;

    private CharSequence mTitle;

    @OnClick(R.id.card_read_more)
    void readMore() {
        mText.expand();
        mReadMoreButton.setVisibility(View.GONE);
    }

    public CardContentExpandable(Context context) {
        super(context);
        init();
    }

    public CardContentExpandable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardContentExpandable(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

    public void setText(CharSequence text) {
        mText.setText(text);
    }

    private void init() {
        inflate(getContext(), R.layout.widget_card_expandable, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);

        // Fade out the gradient overlay while the text expands
        mText.setAnimationListener(new ExpandableTextView.ExpandableAnimationListener() {
            @Override
            public void onCollapseStarted() {
            }

            @Override
            public void onExpandStarted() {
                // A new animator is made for each expansion. With the linear interpolator, alpha
                // falls evenly; with a duration of 300, the gradient is at 0.5 after 150 ms.
                ValueAnimator animator = ValueAnimator.ofFloat(1f, 0);
                animator.addUpdateListener(animation ->
                        mGradient.setAlpha((float) animation.getAnimatedValue()));
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(mAnimationTime);
                animator.start();
            }
        });
        // Turns off clicks on the text view itself, leaving the read more control as the trigger
        // for readMore.
        mText.setClickable(false);
    }

    public static class Builder {

        private final CardContentExpandable mCard;

        public Builder(Context context) {
            mCard = new CardContentExpandable(context);
        }

        public Builder setTitle(CharSequence text) {
            mCard.setTitle(text);
            return this;
        }

        public Builder setText(CharSequence text) {
            mCard.setText(text);
            return this;
        }

        public CardContentExpandable build() {
            return mCard;
        }
    }
}
