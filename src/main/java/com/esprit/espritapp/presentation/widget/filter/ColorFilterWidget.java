package com.esprit.espritapp.presentation.widget.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esprit.espritapp.domain.model.FilterTag;
import com.esprit.espritapp.presentation.widget.CheckableLinearLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Colour filter section of the filter screen: one round swatch with its label per colour tag, in
 * rows of five. Tapping a swatch toggles it (a ring marks the checked ones) and reports the tag
 * with its new state. The swatch colour is the tag's first value (e.g. "#1A2B3C"); several values
 * give a gradient, an unreadable value shows grey.
 */
public class ColorFilterWidget extends LinearLayout implements ResettableContainer {

    public interface OnColorToggleListener {
        void onColorToggle(FilterTag filterTag, boolean isChecked);
    }

    private static final int COLUMNS = 5;
    private static final int SWATCH_SIZE_DP = 36;
    private static final int SPACING_DP = 8;
    private static final int RING_DP = 2;
    private static final int BORDER_DP = 1;

    private final List<CheckableLinearLayout> mItems = new ArrayList<>();
    private OnColorToggleListener mOnColorToggleListener;

    public ColorFilterWidget(Context context) {
        this(context, null);
    }

    public ColorFilterWidget(Context context, @Nullable android.util.AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Adds one swatch per tag, after the ones already shown. The listener gets every toggle.
     */
    public void addColors(Collection<FilterTag> filterTags, OnColorToggleListener listener) {
        mOnColorToggleListener = listener;
        if (filterTags == null) {
            return;
        }
        for (FilterTag filterTag : filterTags) {
            addColor(filterTag);
        }
    }

    private void addColor(final FilterTag filterTag) {
        LinearLayout row = getRowForNextItem();

        final CheckableLinearLayout item = new CheckableLinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(0, dpToPx(SPACING_DP), 0, dpToPx(SPACING_DP));
        item.setTag(filterTag);

        final View swatch = new View(getContext());
        final GradientDrawable swatchDrawable = createSwatch(filterTag.getTagValues());
        swatch.setBackground(swatchDrawable);
        item.addView(swatch, new LayoutParams(dpToPx(SWATCH_SIZE_DP), dpToPx(SWATCH_SIZE_DP)));

        TextView label = new TextView(getContext());
        label.setText(filterTag.getTagLabel());
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setMaxLines(2);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dpToPx(SPACING_DP / 2);
        item.addView(label, labelParams);

        item.setOnClickListener(view -> {
            item.toggle();
            updateRing(swatchDrawable, item.isChecked());
            if (mOnColorToggleListener != null) {
                mOnColorToggleListener.onColorToggle(filterTag, item.isChecked());
            }
        });

        row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mItems.add(item);
    }

    /**
     * A new row starts every five items. Each row has a weight sum of five, so a shorter last row
     * keeps the same cell width.
     */
    private LinearLayout getRowForNextItem() {
        if (mItems.size() % COLUMNS == 0) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            row.setWeightSum(COLUMNS);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return row;
        }
        return (LinearLayout) getChildAt(getChildCount() - 1);
    }

    private GradientDrawable createSwatch(List<String> values) {
        List<Integer> colors = new ArrayList<>();
        if (values != null) {
            for (String value : values) {
                try {
                    colors.add(Color.parseColor(value.trim()));
                } catch (IllegalArgumentException e) {
                    Timber.w("Unreadable filter colour %s", value);
                }
            }
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        if (colors.isEmpty()) {
            drawable.setColor(Color.LTGRAY);
        } else if (colors.size() == 1) {
            drawable.setColor(colors.get(0));
        } else {
            int[] gradient = new int[colors.size()];
            for (int i = 0; i < gradient.length; i++) {
                gradient[i] = colors.get(i);
            }
            drawable.setColors(gradient);
        }
        updateRing(drawable, false);
        return drawable;
    }

    /**
     * Checked swatches get a thick dark ring, the others a thin grey border so light colours stay
     * visible on white.
     */
    private void updateRing(GradientDrawable drawable, boolean checked) {
        if (checked) {
            drawable.setStroke(dpToPx(RING_DP), Color.DKGRAY);
        } else {
            drawable.setStroke(dpToPx(BORDER_DP), Color.LTGRAY);
        }
    }

    /**
     * Positions are indexes of the swatches in the order they were added. Swatches whose index is
     * not listed are unchecked. Null leaves every state as it is. No listener is called.
     */
    public void setSelectedElements(@Nullable List<Integer> positions) {
        if (positions == null) {
            return;
        }
        for (int i = 0; i < mItems.size(); i++) {
            setChecked(mItems.get(i), positions.contains(i));
        }
    }

    private void setChecked(CheckableLinearLayout item, boolean checked) {
        item.setChecked(checked);
        updateRing((GradientDrawable) item.getChildAt(0).getBackground(), checked);
    }

    @Override
    public void resetChildren() {
        setSelectedElements(Collections.emptyList());
    }

    private int dpToPx(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
