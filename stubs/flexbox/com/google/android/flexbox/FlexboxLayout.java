// Stand-in for Google's flexbox-layout library (com.google.android:flexbox, not served by Maven Central): FlexboxLayout, a ViewGroup that lays out its children in rows or columns and can wrap them into several lines.
package com.google.android.flexbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A small flexbox: flex direction (row or column, also reversed), wrap (one line or several),
 * align items (start, end, center, stretch; baseline is treated as start) and dividers between
 * items and between lines. Items keep their measured size on the main axis (no grow or shrink).
 * The layout attributes flexDirection, flexWrap, alignItems, showDivider and dividerDrawable are
 * read when the app declares them.
 */
public class FlexboxLayout extends ViewGroup {

    public static final int SHOW_DIVIDER_NONE = 0;
    public static final int SHOW_DIVIDER_BEGINNING = 1;
    public static final int SHOW_DIVIDER_MIDDLE = 1 << 1;
    public static final int SHOW_DIVIDER_END = 1 << 2;

    private int mFlexDirection = FlexDirection.ROW;
    private int mFlexWrap = FlexWrap.NOWRAP;
    private int mAlignItems = AlignItems.STRETCH;
    private Drawable mDivider;
    private int mShowDivider = SHOW_DIVIDER_NONE;

    /** The lines of the last measure pass, each a list of child indexes in layout order. */
    private final List<FlexLine> mLines = new ArrayList<>();
    /** Where the dividers go, worked out in onLayout and drawn in onDraw. */
    private final List<Rect> mDividerBounds = new ArrayList<>();

    public FlexboxLayout(Context context) {
        this(context, null);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Only these attributes and dividerDrawable are read, so justifyContent and
            // alignContent, which FlexboxLayout also reads, have no effect: lines always pack at
            // the start of both axes.
            mFlexDirection = readInt(context, attrs, "flexDirection", mFlexDirection);
            mFlexWrap = readInt(context, attrs, "flexWrap", mFlexWrap);
            mAlignItems = readInt(context, attrs, "alignItems", mAlignItems);
            mShowDivider = readInt(context, attrs, "showDivider", mShowDivider);
            int attr = context.getResources().getIdentifier("dividerDrawable", "attr", context.getPackageName());
            if (attr != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr}, defStyleAttr, 0);
                Drawable divider = a.getDrawable(0);
                a.recycle();
                if (divider != null) {
                    setDividerDrawable(divider);
                }
            }
        }
        setWillNotDraw(mDivider == null);
    }

    private static int readInt(Context context, AttributeSet attrs, String name, int defaultValue) {
        int attr = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        if (attr == 0) {
            return defaultValue;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        int value = a.getInt(0, defaultValue);
        a.recycle();
        return value;
    }

    public void setFlexDirection(@FlexDirection int flexDirection) {
        if (mFlexDirection != flexDirection) {
            mFlexDirection = flexDirection;
            requestLayout();
        }
    }

    public void setAlignItems(@AlignItems int alignItems) {
        if (mAlignItems != alignItems) {
            mAlignItems = alignItems;
            requestLayout();
        }
    }

    public void setDividerDrawable(Drawable divider) {
        if (divider != mDivider) {
            mDivider = divider;
            setWillNotDraw(divider == null);
            requestLayout();
        }
    }

    public void setShowDivider(int showDivider) {
        if (mShowDivider != showDivider) {
            mShowDivider = showDivider;
            requestLayout();
        }
    }

    private boolean isRow() {
        return mFlexDirection == FlexDirection.ROW || mFlexDirection == FlexDirection.ROW_REVERSE;
    }

    private boolean isReversed() {
        return mFlexDirection == FlexDirection.ROW_REVERSE || mFlexDirection == FlexDirection.COLUMN_REVERSE;
    }

    private boolean shows(int flag) {
        return mDivider != null && (mShowDivider & flag) != 0;
    }

    /** Divider thickness along the main axis (between items). */
    private int itemDividerSize() {
        return mDivider == null ? 0 : (isRow() ? mDivider.getIntrinsicWidth() : mDivider.getIntrinsicHeight());
    }

    /** Divider thickness along the cross axis (between lines). */
    private int lineDividerSize() {
        return mDivider == null ? 0 : (isRow() ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth());
    }

    private int mainSize(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return isRow() ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
    }

    private int crossSize(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return isRow() ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean row = isRow();
        int mainSpec = row ? widthMeasureSpec : heightMeasureSpec;
        int crossSpec = row ? heightMeasureSpec : widthMeasureSpec;
        int mainPadding = row ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossPadding = row ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int mainLimit = MeasureSpec.getMode(mainSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(mainSpec) - mainPadding;
        int itemDivider = itemDividerSize();
        int lineDivider = lineDividerSize();
        int edgeItemDividers = (shows(SHOW_DIVIDER_BEGINNING) ? itemDivider : 0) + (shows(SHOW_DIVIDER_END) ? itemDivider : 0);

        mLines.clear();
        FlexLine line = null;
        int count = getChildCount();
        for (int n = 0; n < count; n++) {
            // Reversed directions only reverse the order of the children, and layout still starts
            // at the left or top padding, whereas FlexboxLayout packs a reversed row from the
            // right edge and a reversed column from the bottom.
            int index = isReversed() ? count - 1 - n : n;
            View child = getChildAt(index);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int childMain = mainSize(child);
            int divider = line != null && !line.mIndexes.isEmpty() && shows(SHOW_DIVIDER_MIDDLE) ? itemDivider : 0;
            if (line == null || (mFlexWrap != FlexWrap.NOWRAP && !line.mIndexes.isEmpty()
                    && (long) line.mMainSize + divider + childMain + edgeItemDividers > mainLimit)) {
                line = new FlexLine();
                mLines.add(line);
                divider = 0;
            }
            line.mIndexes.add(index);
            line.mMainSize += divider + childMain;
            line.mCrossSize = Math.max(line.mCrossSize, crossSize(child));
        }

        int contentMain = 0;
        int contentCross = 0;
        for (int i = 0; i < mLines.size(); i++) {
            contentMain = Math.max(contentMain, mLines.get(i).mMainSize + edgeItemDividers);
            contentCross += mLines.get(i).mCrossSize + (i > 0 && shows(SHOW_DIVIDER_MIDDLE) ? lineDivider : 0);
        }
        if (!mLines.isEmpty()) {
            contentCross += (shows(SHOW_DIVIDER_BEGINNING) ? lineDivider : 0) + (shows(SHOW_DIVIDER_END) ? lineDivider : 0);
        }

        // a single line fills a fixed cross size, as in CSS flexbox
        if (mLines.size() == 1 && mFlexWrap == FlexWrap.NOWRAP && MeasureSpec.getMode(crossSpec) == MeasureSpec.EXACTLY) {
            mLines.get(0).mCrossSize = MeasureSpec.getSize(crossSpec) - crossPadding;
            contentCross = mLines.get(0).mCrossSize;
        }

        if (mAlignItems == AlignItems.STRETCH) {
            for (FlexLine flexLine : mLines) {
                for (int index : flexLine.mIndexes) {
                    stretch(getChildAt(index), flexLine.mCrossSize);
                }
            }
        }

        int mainResolved = resolveSize(contentMain + mainPadding, mainSpec);
        int crossResolved = resolveSize(contentCross + crossPadding, crossSpec);
        setMeasuredDimension(row ? mainResolved : crossResolved, row ? crossResolved : mainResolved);
    }

    /**
     * Gives a child the whole cross size of its line, unless it asks for a fixed size.
     */
    private void stretch(View child, int lineCrossSize) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (isRow()) {
            if (lp.height >= 0) {
                return;
            }
            int height = Math.max(0, lineCrossSize - lp.topMargin - lp.bottomMargin);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            if (lp.width >= 0) {
                return;
            }
            int width = Math.max(0, lineCrossSize - lp.leftMargin - lp.rightMargin);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean row = isRow();
        int itemDivider = itemDividerSize();
        int lineDivider = lineDividerSize();
        int mainStart = row ? getPaddingLeft() : getPaddingTop();
        int innerMain = row ? r - l - getPaddingLeft() - getPaddingRight() : b - t - getPaddingTop() - getPaddingBottom();
        int cross = (row ? getPaddingTop() : getPaddingLeft()) + (shows(SHOW_DIVIDER_BEGINNING) && !mLines.isEmpty() ? lineDivider : 0);
        mDividerBounds.clear();
        if (shows(SHOW_DIVIDER_BEGINNING) && !mLines.isEmpty()) {
            addLineDivider(row, mainStart, cross - lineDivider, innerMain, lineDivider);
        }
        for (int lineIndex = 0; lineIndex < mLines.size(); lineIndex++) {
            FlexLine line = mLines.get(lineIndex);
            if (lineIndex > 0 && shows(SHOW_DIVIDER_MIDDLE)) {
                addLineDivider(row, mainStart, cross, innerMain, lineDivider);
                cross += lineDivider;
            }
            int main = mainStart;
            if (shows(SHOW_DIVIDER_BEGINNING)) {
                addItemDivider(row, cross, main, line.mCrossSize, itemDivider);
                main += itemDivider;
            }
            for (int i = 0; i < line.mIndexes.size(); i++) {
                View child = getChildAt(line.mIndexes.get(i));
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (i > 0 && shows(SHOW_DIVIDER_MIDDLE)) {
                    addItemDivider(row, cross, main, line.mCrossSize, itemDivider);
                    main += itemDivider;
                }
                int width = child.getMeasuredWidth();
                int height = child.getMeasuredHeight();
                int marginMainStart = row ? lp.leftMargin : lp.topMargin;
                int marginCrossStart = row ? lp.topMargin : lp.leftMargin;
                int marginCrossEnd = row ? lp.bottomMargin : lp.rightMargin;
                int childCross = row ? height : width;
                int crossOffset;
                switch (mAlignItems) {
                    case AlignItems.FLEX_END:
                        crossOffset = line.mCrossSize - childCross - marginCrossEnd;
                        break;
                    case AlignItems.CENTER:
                        crossOffset = marginCrossStart + (line.mCrossSize - childCross - marginCrossStart - marginCrossEnd) / 2;
                        break;
                    // BASELINE reaches this branch and is placed like FLEX_START, unlike
                    // FlexboxLayout, which lines up the first baselines of the items in a line.
                    default:
                        crossOffset = marginCrossStart;
                        break;
                }
                int childMainPos = main + marginMainStart;
                int childCrossPos = cross + crossOffset;
                if (row) {
                    child.layout(childMainPos, childCrossPos, childMainPos + width, childCrossPos + height);
                } else {
                    child.layout(childCrossPos, childMainPos, childCrossPos + width, childMainPos + height);
                }
                main += mainSize(child);
            }
            if (shows(SHOW_DIVIDER_END)) {
                addItemDivider(row, cross, main, line.mCrossSize, itemDivider);
            }
            cross += line.mCrossSize;
        }
        if (shows(SHOW_DIVIDER_END) && !mLines.isEmpty()) {
            addLineDivider(row, mainStart, cross, innerMain, lineDivider);
        }
    }

    /** A divider between lines: it runs along the main axis. */
    private void addLineDivider(boolean row, int main, int cross, int length, int thickness) {
        if (row) {
            mDividerBounds.add(new Rect(main, cross, main + length, cross + thickness));
        } else {
            mDividerBounds.add(new Rect(cross, main, cross + thickness, main + length));
        }
    }

    /** A divider between items: it runs along the cross axis of the line. */
    private void addItemDivider(boolean row, int cross, int main, int length, int thickness) {
        if (row) {
            mDividerBounds.add(new Rect(main, cross, main + thickness, cross + length));
        } else {
            mDividerBounds.add(new Rect(cross, main, cross + length, main + thickness));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDivider == null) {
            return;
        }
        for (Rect bounds : mDividerBounds) {
            mDivider.setBounds(bounds);
            mDivider.draw(canvas);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /**
     * Only size and margins are kept, so the item attributes of FlexboxLayout.LayoutParams, such
     * as layout_flexGrow, layout_flexShrink, layout_order and layout_alignSelf, are not read. Each
     * item therefore keeps its child order, its measured size and the container's alignment.
     */
    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    private static class FlexLine {
        final List<Integer> mIndexes = new ArrayList<>();
        int mMainSize;
        int mCrossSize;
    }
}
