/*
 * Vertical section block for the filter screen: each constructor inflates a layout holding a title
 * TextView into the widget itself, binds that view to mTitle and forces vertical orientation.
 * Because of this, setTitle can be called right after construction.
 */
package com.esprit.espritapp.presentation.widget.filter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;

public class FilterSectionWidget extends LinearLayout {
    @BindView(R.id.section_title) TextView mTitle;

    public FilterSectionWidget(Context context) {
        super(context);
        init(context);
    }

    public FilterSectionWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterSectionWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FilterSectionWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflation must come before binding, because binding looks up section_title among the
     * children just added. Orientation is set last, so it overrides any orientation given in XML
     * attributes.
     */
    private void init(Context context) {
        inflate(context, R.layout.widget_filter_section, this);
        ButterKnife.bind(this);
        setOrientation(VERTICAL);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
