/*
 * A styled text view used as card content, with a title for InformationSectionCard that is kept
 * apart from the displayed text. Each constructor runs init, which binds colour and dimension
 * resources through ButterKnife. init then applies line spacing, colour, pixel text size and
 * letter spacing from those bound fields. The nested Builder creates the view with a fixed id,
 * sets its title and text, and returns that same instance from build.
 */
package com.esprit.espritapp.presentation.widget.card;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindFloat;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.product.InformationSectionCard;

public class CardContentDefault extends AppCompatTextView implements InformationSectionCard {

    @BindColor(R.color.gray_dove) int mTextColor;
    @BindDimen(R.dimen.line_spacing_medium) int mLineSpacingExtra;
    @BindDimen(R.dimen.text_size_large) int mTextSize;
    @BindFloat(R.dimen.text_spacing_xsmall) float mLetterSpacing;

    private CharSequence mTitle;

    public CardContentDefault(Context context) {
        super(context);
        init();
    }

    public CardContentDefault(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardContentDefault(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

    private void init() {
        ButterKnife.bind(this, this);
        // The bound dimension is extra space added to each line, and the multiplier of 1 leaves
        // the font's own line height unchanged.
        setLineSpacing(mLineSpacingExtra, 1);
        setTextColor(mTextColor);
        // COMPLEX_UNIT_PX is needed because the bound size is already in pixels; the default unit
        // would read it as sp and scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        setLetterSpacing(mLetterSpacing);
    }

    public static class Builder {

        private final CardContentDefault mCard;

        public Builder(Context context) {
            mCard = new CardContentDefault(context);
            mCard.setId(R.id.card_content_text);
        }

        public Builder setTitle(CharSequence text) {
            mCard.setTitle(text);
            return this;
        }

        public Builder setText(CharSequence text) {
            mCard.setText(text);
            return this;
        }

        public CardContentDefault build() {
            return mCard;
        }
    }
}
