/*
 * Draws a vertical stack of identical icons for one material attribute, and the number of icons
 * comes from the info's value, with a minimum of one. setMaterialInfo picks the drawable and the
 * level, then requests a new layout and a redraw. onMeasure sizes the view to fit the stack
 * exactly, and onDraw paints the icons one below another. Icon size and spacing are dimension
 * resources bound in init() through ButterKnife. hasDataToDraw gates both measuring and drawing,
 * so without info or a drawable the view takes the sizes of the incoming specs and draws nothing.
 */
package com.esprit.espritapp.presentation.widget.materialinfo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.AdditionalMaterialInfo;

import timber.log.Timber;

public class MaterialInfoWidget extends View {

    /**
     * Edge length in pixels of each square icon, used for both its width and height.
     */
    @BindDimen(R.dimen.material_overview_size) int mBitmapSize;
    @BindDimen(R.dimen.material_overview_spacing) int mBitmapSpacing;

    /**
     * Number of icons to stack, kept at one or more by setMaterialInfo.
     */
    private int mLevel;
    private Drawable mDrawable;
    private AdditionalMaterialInfo mAdditionalMaterialInfo;

    public MaterialInfoWidget(final Context context) {
        super(context);
        init();
    }

    public MaterialInfoWidget(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaterialInfoWidget(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MaterialInfoWidget(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        ButterKnife.bind(this, this);
    }

    public void setMaterialInfo(final AdditionalMaterialInfo materialInfo) {
        mAdditionalMaterialInfo = materialInfo;

        // A null info clears the widget. hasDataToDraw() then fails, so this relayout and redraw
        // remove any icons drawn before.
        if (mAdditionalMaterialInfo == null) {
            requestLayout();
            invalidate();
            return;
        }

        // Clamped so the stack always has at least one icon, so a value of 0 or -3 still gives
        // level 1 and a positive height in onMeasure.
        mLevel = Math.max(mAdditionalMaterialInfo.getValue(), 1);

        // Only THERMAL_LEVEL and LEATHER assign a drawable here, and every other type assigns
        // nothing.
        switch (materialInfo.getMaterialInfo()) {
            case THERMAL_LEVEL:
                mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_promotion_warming);
                break;
            case LEATHER:
                mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_promotion_leather);
                break;
            default: // Do nothing
        }

        // Without a drawable the method only logs at debug level and returns, without asking for a
        // relayout or a redraw.
        if (mDrawable == null) {
            Timber.d("Unknown material info %1$s", materialInfo);
            return;
        }

        // The height follows the level, so the size is measured again.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Only with a drawable and info does the size come from the icon stack. Otherwise the
        // sizes of the incoming measure specs are used.
        if (hasDataToDraw()) {

            final int width = mBitmapSize;
            // Icons plus the gaps between them. With size 20, spacing 4 and level 3, the height is
            // 20*3 + 4*2 = 68.
            final int height = mBitmapSize * mLevel + mBitmapSpacing * (mLevel - 1);
            super.onMeasure(width, height);
            // Replaces whatever super measured with the exact stack size.
            setMeasuredDimension(width, height);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Takes the spec sizes whatever their mode is.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (hasDataToDraw()) {

            int top = 0;
            int bottom = mBitmapSize;
            // Each icon starts one icon plus one gap below the one before. With size 20 and
            // spacing 4, the tops are 0, 24 and 48.
            final int delta = mBitmapSize + mBitmapSpacing;

            // One drawable is reused, and its bounds are moved before each draw call.
            for (int i = 0; i < mLevel; i++, top+=delta, bottom+=delta) {
                mDrawable.setBounds(0, top, mBitmapSize, bottom);
                mDrawable.draw(canvas);
            }
        }
    }

    /**
     * True when both a drawable and info are set.
     */
    private boolean hasDataToDraw() {
        return mDrawable != null && mAdditionalMaterialInfo != null;
    }
}
