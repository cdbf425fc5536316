/*
 * Scales the drawable so that its height exactly fills the view's height, keeping its aspect
 * ratio, and centers it horizontally, so wide images overflow on both sides and narrow ones leave
 * equal gaps. The work is done in setFrame, which runs each time layout assigns the view's bounds,
 * by writing the image matrix.
 */
package com.esprit.espritapp.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import timber.log.Timber;

/**
 * {@link ImageView}, който мащабира изображението по височина и го центрира хоризонтално.
 */
public class FitHeightCenterHorizImageView extends AppCompatImageView {

    // - Methods - //

    /**
     * @param context {@link Context}
     */
    public FitHeightCenterHorizImageView(final Context context) {
        super(context);
        setup();
    }

    /**
     * Задава мащабиране чрез матрица.
     */
    private void setup() {
        // MATRIX is required; with any other scale type the matrix set in setFrame would be
        // ignored.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    public FitHeightCenterHorizImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    /**
     * @param context      {@link Context}
     * @param attrs        {@link AttributeSet}
     * @param defStyleAttr стил по подразбиране
     */
    public FitHeightCenterHorizImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @Override
    protected boolean setFrame(final int l, final int t, final int r, final int b) {
        Timber.d("setFrame");
        if (getDrawable() != null) {
            Timber.d("getDrawable: " + getDrawable());
            // Example: a 300x200 frame and a 100x50 image give a scale of 4, a new width of 400
            // and dx = (300 - 400) / 2 = -50, so 50px are cut off on each side.
            float frameWidth = r - l;
            float frameHeight = b - t;
            Timber.d("setFrame: frameWidth: " + frameWidth + " frameHeight: " + frameHeight);

            float originalImageWidth = getDrawable().getIntrinsicWidth();
            float originalImageHeight = getDrawable().getIntrinsicHeight();
            Timber.d("setFrame: originalImageWidth: " + originalImageWidth + " originalImageHeight: " + originalImageHeight);

            // Scale to fit height.
            float scale = frameHeight / originalImageHeight;
            float newImageHeight = originalImageHeight * scale;
            float newImageWidth = originalImageWidth * scale;
            Timber.d("setFrame: newImageWidth: " + newImageWidth + " newImageHeight: " + newImageHeight);

            // Center by horizontal.
            float dx = (frameWidth - newImageWidth) / 2f;
            float dy = 0f;
            Timber.d("setFrame: postTranslate dx: " + dx + " dy: " + dy);

            Matrix matrix = getImageMatrix();
            // setScale replaces any earlier matrix, and postTranslate is applied after scaling, so
            // dx is measured in view pixels and the image stays aligned to the top.
            matrix.setScale(scale, scale, 0, 0);
            matrix.postTranslate(dx, dy);
            setImageMatrix(matrix);
            return super.setFrame(l, t, r, b);
        }
        // Without a drawable the matrix is left as it is and only the frame is set.
        return super.setFrame(l, t, r, b);
    }
}
