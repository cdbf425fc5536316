/*
 * Single-line label that shows one Stamp's text with that stamp's own background and text colours,
 * cut off with an ellipsis at the end when too long. Colours arrive as strings from the model.
 * Empty values, and values Color.parseColor rejects, fall back to the white background and
 * gray_masala text colours bound in init.
 */
package com.esprit.espritapp.presentation.widget.stamp;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.Stamp;

import timber.log.Timber;

public class StampWidget extends AppCompatTextView {

    private static final int MAX_LINES = 1;

    @ColorInt
    @BindColor(R.color.white)
    int mFallbackBackground;

    @ColorInt
    @BindColor(R.color.gray_masala)
    int mFallbackFont;

    public StampWidget(Context context) {
        super(context);
        init();
    }

    public StampWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StampWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Fills the two fallback colour fields; setStamp relies on them being set before it runs.
        ButterKnife.bind(this, this);
    }

    public void setStamp(Stamp stamp) {
        this.setMaxLines(MAX_LINES);
        this.setEllipsize(TextUtils.TruncateAt.END);
        this.setBackgroundColor(parseColor(stamp.getBackgroundColor(), mFallbackBackground));
        this.setTextColor(parseColor(stamp.getTextColor(), mFallbackFont));
        this.setText(stamp.getText());
    }

    @ColorInt
    private int parseColor(String color, @ColorInt int fallbackColor) {
        if (TextUtils.isEmpty(color)) {
            return fallbackColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            Timber.d(e, "Cannot parse color: %1$s", color);
        }
        return fallbackColor;
    }

}
