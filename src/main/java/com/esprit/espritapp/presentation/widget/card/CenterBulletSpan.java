package com.esprit.espritapp.presentation.widget.card;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

/**
 * Bullet list item: indents its paragraph and draws a filled round bullet in the margin, centred
 * vertically on the first line of the paragraph (the framework BulletSpan sits on the baseline).
 */
public class CenterBulletSpan implements LeadingMarginSpan {

    private final int mGapWidth;
    private final int mBulletRadius;

    /**
     * @param gapWidth     space in px between the bullet and the text
     * @param bulletRadius radius of the bullet in px
     */
    public CenterBulletSpan(int gapWidth, int bulletRadius) {
        mGapWidth = gapWidth;
        mBulletRadius = bulletRadius;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return 2 * mBulletRadius + mGapWidth;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom,
            CharSequence text, int start, int end, boolean first, Layout layout) {
        // Only the line where the span starts gets a bullet; wrapped lines are just indented.
        if (((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        float centerY = (top + bottom) / 2f;
        canvas.drawCircle(x + dir * mBulletRadius, centerY, mBulletRadius, paint);
        paint.setStyle(style);
    }
}
