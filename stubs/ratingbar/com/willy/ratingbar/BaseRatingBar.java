// Stand-in for the SimpleRatingBar library (not served by Maven Central): draws five stars,
// filled up to the rating, with the given padding between them.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class BaseRatingBar extends View {

    private static final int STARS = 5;
    private final Paint mFilled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmpty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStarPadding;
    private float mRating;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFilled.setColor(0xFFF2A900);
        mEmpty.setColor(0xFFCCCCCC);
    }

    public void setStarPadding(int starPadding) {
        mStarPadding = starPadding;
        invalidate();
    }

    public void setRating(float rating) {
        mRating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return mRating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), (getWidth() - (STARS - 1) * mStarPadding) / (float) STARS);
        for (int i = 0; i < STARS; i++) {
            float left = i * (size + mStarPadding);
            // Each star is filled or left empty as a whole by rounding, so a rating of 3.5 fills
            // four stars, whereas the library can fill a star in part.
            canvas.drawPath(star(left, size), i < Math.round(mRating) ? mFilled : mEmpty);
        }
    }

    private static Path star(float left, float size) {
        Path path = new Path();
        float cx = left + size / 2, cy = size / 2, outer = size / 2, inner = size / 5;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}
