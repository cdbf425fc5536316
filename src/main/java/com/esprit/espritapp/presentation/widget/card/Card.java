/*
 * A vertical LinearLayout that inflates a title row from widget_card into itself and then lets one
 * content view be swapped in below it. Each constructor runs init, which inflates the layout and
 * binds the title view and resource values through ButterKnife. Only after that does init apply
 * padding and background, because those fields are zero until binding fills them. setCardContent
 * keeps a reference to the last content view, so a later call removes it before adding the new
 * one.
 */
package com.esprit.espritapp.presentation.widget.card;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;

public class Card extends LinearLayout {

    @ColorInt @BindColor(R.color.white) int mBackgroundColor;
    @BindDimen(R.dimen.card_padding) int mContentPaddingHorizontal;
    @BindDimen(R.dimen.card_padding_top) int mContentPaddingTop;
    @BindDimen(R.dimen.card_padding_bottom) int mContentPaddingBottom;

    @BindView(R.id.card_title) TextView mCardTitle;

    /**
     * The view last added by setCardContent. It is null until the first call, and it is the only
     * child this class ever removes.
     */
    private View mContentReference;

    public Card(Context context) {
        super(context);
        init();
    }

    public Card(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Card(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setCardTitle(CharSequence text) {
        mCardTitle.setText(text);
    }

    public void setCardContent(View contentView) {
        if (mContentReference != null) {
            removeView(mContentReference);
        }
        mContentReference = contentView;
        addView(mContentReference);
    }

    private void init() {
        inflate(getContext(), R.layout.widget_card, this);
        ButterKnife.bind(this, this);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(mContentPaddingHorizontal, mContentPaddingTop,
                mContentPaddingHorizontal, mContentPaddingBottom);
        setBackgroundColor(mBackgroundColor);
    }
}
