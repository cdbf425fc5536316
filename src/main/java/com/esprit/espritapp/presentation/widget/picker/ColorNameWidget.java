/*
 * Text view for a color name that shows bold text and a colored over-line background when
 * selected, and a transparent background otherwise. init() binds the line color and thickness,
 * then builds a state list, so the platform swaps the background as the selected state changes.
 * setSelected changes the typeface along with it.
 */
package com.esprit.espritapp.presentation.widget.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.StateSet;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.OverLineDrawable;

public class ColorNameWidget extends AppCompatTextView {

    @BindColor(R.color.gray_masala) int mOverLineColor;
    @BindDimen(R.dimen.picker_color_name_over_line) int mLineThickness;

    public ColorNameWidget(final Context context) {
        super(context);
        init();
    }

    public ColorNameWidget(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorNameWidget(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Binding has to come first, because the over-line drawable below reads the bound color
        // and thickness.
        ButterKnife.bind(this);

        final StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so the selected entry must come
        // before the wild card, which matches any state.
        drawable.addState(new int[] {android.R.attr.state_selected}, new OverLineDrawable(mOverLineColor, mLineThickness));
        drawable.addState(StateSet.WILD_CARD, new ColorDrawable(Color.TRANSPARENT));

        setBackground(drawable);
    }

    @Override
    public void setSelected(final boolean selected) {
        // The typeface is set before super, so text weight and background change in the same call.
        setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        super.setSelected(selected);
    }
}
