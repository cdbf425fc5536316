/*
 * Scales the drawable by one uniform factor chosen so that it covers the whole padded content area
 * while keeping its aspect ratio. Only a scale is set, with no translation, so any overflow falls
 * off the right or bottom edge. init switches to MATRIX scale type, and both setFrame and onLayout
 * recompute the scale.
 */
package com.esprit.espritapp.presentation.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView that will fill the available space, keeping the aspect ratio and cropping the
 * bottom end of the image.
 */
public class TopCropImageView extends AppCompatImageView {
    private static final int NO_DRAWABLE_SIZE = -1;

    public TopCropImageView(Context context) {
        super(context);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        recomputeImgMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // This runs before the frame is updated, so it sees the old size; onLayout then recomputes
        // with the new size.
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
    }

    private void recomputeImgMatrix() {
        if (getDrawable() == null) {
            return;
        }

        final Matrix matrix = getImageMatrix();
        float scale;
        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int drawableWidth = getDrawableWidth();
        final int drawableHeight = getDrawableHeight();

        // Aspect ratios are compared by cross-multiplying. For example, a 200x100 view and a
        // 100x100 drawable give 100*100, which is not greater than 100*200, so scale is 200/100 =
        // 2, the image becomes 200x200 and the bottom 100 pixels are cut off. A drawable wider
        // than the view's ratio is scaled to the height and cut off at the right.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = (float) viewHeight / drawableHeight;
        } else {
            scale = (float) viewWidth / drawableWidth;
        }

        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
    }

    protected int getDrawableWidth() {
        Drawable drawable = getDrawable();
        return drawable != null ? drawable.getIntrinsicWidth() : NO_DRAWABLE_SIZE;
    }

    protected int getDrawableHeight() {
        Drawable drawable = getDrawable();
        return drawable != null ? drawable.getIntrinsicHeight() : NO_DRAWABLE_SIZE;
    }
}
