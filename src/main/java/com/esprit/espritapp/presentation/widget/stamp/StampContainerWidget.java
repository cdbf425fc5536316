/*
 * Lays out a vertical column of StampWidget labels for a list of Stamp models, with a divider
 * between neighbouring items. Constructors that get an AttributeSet read the item style, padding
 * and item limit from XML before init sets the flexbox direction, alignment and divider. setStamps
 * then rebuilds all children from scratch on every call using those settings.
 */
package com.esprit.espritapp.presentation.widget.stamp;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.util.AttributeSet;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.Stamp;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import timber.log.Timber;

public class StampContainerWidget extends FlexboxLayout {

    /**
     * For unlimited number of stamps
     */
    private static final int MAX_UNLIMITED = -1;

    /**
     * Text appearance resource applied to every stamp view that setStamps creates.
     */
    private int mStyle = R.style.Stamp;
    /**
     * Padding in pixels, applied equally to all four sides of each stamp view.
     */
    private int mPadding;
    private int mMaxItems = MAX_UNLIMITED;

    public StampContainerWidget(Context context) {
        super(context);
        init();
    }

    public StampContainerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleAttrs(context, attrs);
        init();
    }

    public StampContainerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleAttrs(context, attrs);
        init();
    }

    /**
     * Null attributes keep the field defaults: the Stamp style, zero padding and no item limit.
     */
    private void handleAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StampContainerWidget);
        mStyle = ta.getResourceId(R.styleable.StampContainerWidget_stampItemStyle, R.style.Stamp);
        mPadding = ta.getDimensionPixelSize(R.styleable.StampContainerWidget_stampItemPadding, 0);
        mMaxItems = ta.getInteger(R.styleable.StampContainerWidget_stampMaxItems, MAX_UNLIMITED);
        ta.recycle();
    }

    private void init() {
        this.setAlignItems(AlignItems.FLEX_START);
        this.setFlexDirection(FlexDirection.COLUMN);
        this.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_stamps_drawable));
        this.setShowDivider(SHOW_DIVIDER_MIDDLE);
    }

    public void setStamps(List<Stamp> stamps) {
        // Old views are removed before the empty check, so passing null or an empty list clears
        // the container.
        this.removeAllViews();
        if (stamps == null || stamps.isEmpty()) {
            Timber.d("Empty stamps collection");
            return;
        }
        int itemCount = stamps.size();
        // Only -1 and lower count as unlimited, while 0 is a real limit. With 5 stamps, a limit of
        // 3 shows the first three, 0 shows none, and -1 shows all five.
        if (mMaxItems > MAX_UNLIMITED) {
            itemCount = Math.min(itemCount, mMaxItems);
        }
        for (int i = 0; i < itemCount; i++) {
            Stamp stamp = stamps.get(i);
            StampWidget stampView = new StampWidget(getContext());
            // Each stamp gets its own new view with the configured appearance and uniform padding
            // before its content is set.
            TextViewCompat.setTextAppearance(stampView, mStyle);
            stampView.setPadding(mPadding, mPadding, mPadding, mPadding);
            stampView.setStamp(stamp);
            addView(stampView);
        }
    }
}
