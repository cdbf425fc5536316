/*
 * Image view whose height follows its measured width times a ratio read from the ratio XML
 * attribute. Without the attribute the ratio stays -1, and measuring is left entirely to the
 * parent class.
 */
package com.esprit.espritapp.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.esprit.espritapp.R;

public class RatioImageView extends AppCompatImageView {
    private static final float DEFAULT_RATIO = -1.0F;
    private float mRatio = DEFAULT_RATIO;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initializeAttributes(attrs);
    }

    private void initializeAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.RatioImageView, 0, 0);
            try {
                mRatio = typedArray.getFloat(R.styleable.RatioImageView_ratio, DEFAULT_RATIO);
            } finally {
                typedArray.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring through the parent first fixes the width under the parent's constraints; the
        // height spec is then overridden.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mRatio != DEFAULT_RATIO) {
            int width = getMeasuredWidth();
            // Example: a width of 300 with a ratio of 0.75 gives a height of 225.
            setMeasuredDimension(width, Math.round(width * mRatio));
        }
    }
}
