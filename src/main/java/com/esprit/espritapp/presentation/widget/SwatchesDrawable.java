/*
 * Draws a row of up to six equal square bitmaps, followed by a smaller "more" icon when more than
 * six are given. The constructor checks the list and derives every size from the first bitmap's
 * side. draw lays the bitmaps out left to right with those sizes, and the intrinsic width and
 * height report the same row.
 */
package com.esprit.espritapp.presentation.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.esprit.espritapp.R;

import java.util.List;

import timber.log.Timber;

public class SwatchesDrawable extends Drawable {
    private static final int MAX_DOTS_COUNT = 6;

    private List<Bitmap> mBitmaps;
    private int mSize;
    private int mSpacing;
    private int mViewWidth;
    private int mViewHeight;
    private int mMoreSize;
    private Drawable mMoreDrawable;

    private boolean mUseMoreDrawable;

    private Paint mBitmapPaint;

    public SwatchesDrawable(Context context, List<Bitmap> bitmaps) {
        // On invalid input only an error is logged and every field stays unset, so both intrinsic
        // sizes are 0.
        if (!verifyBitmaps(bitmaps)) {
            Timber.e("Bitmap collection shouldn't be empty. Bitmaps should be square and have same size.");
        } else {
            mBitmaps = bitmaps;
            mSize = Math.max(mBitmaps.get(0).getWidth(), mBitmaps.get(0).getHeight());
            mSpacing = Math.round(1.2f * mSize);

            mBitmapPaint = new Paint();
            mBitmapPaint.setAntiAlias(true);

            mUseMoreDrawable = mBitmaps.size() > MAX_DOTS_COUNT;
            // The more icon takes one extra slot in the width. Example: ten 20 px bitmaps give
            // seven slots and a spacing of 24, so the width is 7*20 + 6*24 = 284 and the height is
            // 20.
            int count = mUseMoreDrawable
                    ? MAX_DOTS_COUNT + 1
                    : mBitmaps.size();
            mViewWidth = count * mSize + (count - 1) * mSpacing;
            mViewHeight = mSize;

            if (mUseMoreDrawable) {
                mMoreSize = Math.round(0.8f * mSize);
                mMoreDrawable = context.getDrawable(R.drawable.ic_swatch_more);
            }
        }
    }

    @Override
    public int getIntrinsicHeight() {
        return mViewHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return mViewWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int left = 0;
        for (int i = 0; i < MAX_DOTS_COUNT && i < mBitmaps.size(); i++) {
            canvas.drawBitmap(mBitmaps.get(i), left, 0, mBitmapPaint);
            // After six dots, left is 6*(size+spacing), which is 264 in the example; the more icon
            // starts there.
            left = left + mSize + mSpacing;
        }

        if (mUseMoreDrawable) {
            // The icon, 80% of a dot, is centred vertically in the bounds. With 20 px bounds and a
            // 16 px icon, top is 2.
            int top = (getBounds().height() - mMoreSize) / 2;
            mMoreDrawable.setBounds(left, top, left + mMoreSize, top + mMoreSize);
            mMoreDrawable.draw(canvas);
        }
    }

    private boolean verifyBitmaps(List<Bitmap> bitmaps) {
        if (bitmaps == null
                || bitmaps.isEmpty() || bitmaps.get(0) == null) {
            return false;
        }

        // Every bitmap must be non-null, square and as wide as the first, so the first bitmap's
        // size holds for all of them.
        int size = bitmaps.get(0).getWidth();
        for (Bitmap bitmap : bitmaps) {
            if (bitmap == null) {
                return false;
            }
            if (bitmap.getWidth() != bitmap.getHeight()) {
                return false;
            }
            if (bitmap.getWidth() != size) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // The gaps between dots are left unpainted, so the drawable is reported as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
