/*
 * Draws a filled band mThickness pixels tall along the top of getBounds with one anti-aliased
 * Paint. That Paint holds the colour, alpha and colour filter, and setAlpha and setColorFilter
 * change it and then request a redraw.
 */
package com.esprit.espritapp.presentation.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * A line of the given colour and thickness (px) along the top edge of the bounds; the rest stays
 * transparent.
 */
public class OverLineDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mThickness;

    public OverLineDrawable(@ColorInt int color, int thickness) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mThickness = thickness;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // The band ends at top + thickness whatever the bounds' height; with bounds 0,10,200,60
        // and a thickness of 3 it covers x 0 to 200 and y 10 to 13.
        canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.top + mThickness, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because everything below the line is left undrawn, and alpha can
        // fade the line itself.
        return PixelFormat.TRANSLUCENT;
    }
}
