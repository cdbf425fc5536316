/*
 * Sizes a NestedScrollView bottom sheet inside a CoordinatorLayout against the view with id scrim.
 * layoutDependsOn links the sheet to the scrim, so CoordinatorLayout calls onDependentViewChanged
 * whenever the scrim changes, and that call resets the peek height. onMeasureChild separately
 * takes the theme's action bar height out of the height the sheet may use.
 */
package com.esprit.espritapp.presentation.view.singleproduct.behavior;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.esprit.espritapp.R;

/**
 * Bottom sheet behavior of the content section; its peek height follows the space below the scrim
 */
public class ContentSectionBehavior extends BottomSheetBehavior<NestedScrollView> {

    public ContentSectionBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, NestedScrollView nestedScrollView, View dependency) {
        return dependency.getId() == R.id.scrim;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, NestedScrollView nestedScrollView, View dependency) {

        // The peek height is the gap between the parent's bottom and the scrim's bottom, but never
        // less than the default peek dimension: with a parent bottom of 1920 and a scrim bottom of
        // 1400 it is 520 px, while a scrim bottom of 1800 leaves 120 px, which is raised to the
        // default.
        int parentHeight = parent.getBottom();
        int peekHeight = parentHeight - dependency.getBottom();
        int defaultPeek = parent.getResources().getDimensionPixelSize(R.dimen.spv_bottom_sheet_default_peek);
        setPeekHeight(peekHeight >= defaultPeek ? peekHeight : defaultPeek);

        return true;
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, NestedScrollView nestedScrollView, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {

        TypedValue tv = new TypedValue();
        // When the theme resolves actionBarSize, that height is passed as the used height, so the
        // sheet is measured to fit below a toolbar of that size; returning true skips the default
        // measuring, which runs only when the attribute does not resolve.
        if (parent.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int toolbarHeight = parent.getResources().getDimensionPixelSize(tv.resourceId);
            parent.onMeasureChild(nestedScrollView, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, toolbarHeight);
            return true;
        }

        return super.onMeasureChild(parent, nestedScrollView, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }
}
