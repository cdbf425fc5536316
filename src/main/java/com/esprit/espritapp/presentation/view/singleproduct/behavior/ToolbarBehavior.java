/*
 * Fades a Toolbar between opaque white and transparent as the view with id bottom_sheet moves.
 * Each change of the sheet reaches onDependentViewChanged, which turns the sheet's top into a
 * fraction in getToolbarTransform and applies it as alpha in updateToolbar. The first sheet
 * position seen is kept in maxScroll as the fully transparent reference.
 */
package com.esprit.espritapp.presentation.view.singleproduct.behavior;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.esprit.espritapp.R;

import java.util.List;

public class ToolbarBehavior extends CoordinatorLayout.Behavior<Toolbar> {

    private static int MAX_COLOR_VALUE = 255;

    private int textColor;
    /**
     * Zero means not yet captured; it is set from the first sheet position and then kept for the
     * life of this behavior.
     */
    private float maxScroll = 0.0f;

    public ToolbarBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        textColor = ContextCompat.getColor(context, R.color.gray_masala);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar toolbar, View dependency) {
        return dependency.getId() == R.id.bottom_sheet;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar toolbar, View dependency) {
        updateToolbar(toolbar, getToolbarTransform(parent, toolbar));
        return true;
    }

    private float getToolbarTransform(CoordinatorLayout parent, View toolbar) {
        final List<View> dependencies = parent.getDependencies(toolbar);
        float statePercent = 0.0f;
        for(View view : dependencies) {
            if (view.getId() == R.id.bottom_sheet) {

                if (maxScroll == 0.0f) {
                    maxScroll = view.getTop() - toolbar.getHeight();
                }

                float currentScroll = view.getTop() - toolbar.getHeight();
                // A toolbar height of 150 and a first sheet top of 1050 give maxScroll 900; a
                // later top of 600 gives 450 / 900 = 0.5. With no bottom_sheet among the
                // dependencies the fraction stays 0.
                statePercent = currentScroll / maxScroll;
            }
        }
        // Clamp to at most 1 (fully transparent)
        return Math.min(statePercent, 1.0f);
    }

    private void updateToolbar(Toolbar toolbar, Float transformAmount) {
        // A fraction of 0.5 gives 127, so title and white background both get alpha 128; 1 gives
        // alpha 0 and 0 gives alpha 255.
        int textTransparency = (int) (MAX_COLOR_VALUE * transformAmount);
        toolbar.setTitleTextColor(ColorUtils.setAlphaComponent(textColor, MAX_COLOR_VALUE - textTransparency));
        toolbar.setBackgroundColor(Color.argb(MAX_COLOR_VALUE - textTransparency, MAX_COLOR_VALUE, MAX_COLOR_VALUE, MAX_COLOR_VALUE));
    }
}
