/*
 * Shows a round thumbnail of one style color and, when more than one color exists, a "more
 * options" count with an arrow. setColors indexes the list by color id in mColorsMap, updates the
 * count controls and shows the first entry. setSelection later switches the thumbnail by id. The
 * map is the only state these calls share, and thumbnails are drawn through the injected
 * ImageLoader.
 */
package com.esprit.espritapp.presentation.widget.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.image.ImageConfig;
import com.esprit.espritapp.data.image.ImageLoader;
import com.esprit.espritapp.domain.model.StyleColor;
import com.esprit.espritapp.presentation.di.widget.BaseWidgetInjector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ColorButton extends LinearLayout {

    @BindView(R.id.color_text)    TextView mColorText;
    @BindView(R.id.color_sample)  ImageView mColorSample;
    @BindView(R.id.color_arrow)   View mColorArrow;

    @BindDimen(R.dimen.color_widget_sample_size)    int mSampleSize;
    @BindDimen(R.dimen.color_widget_right_padding)  int mRightPadding;
    @BindDimen(R.dimen.color_widget_left_padding)   int mLeftPadding;

    @Inject ImageLoader mImageLoader;

    /**
     * Keyed by StyleColor id, so a later color with the same id replaces an earlier one and the
     * size counts distinct ids.
     */
    private final Map<String, StyleColor> mColorsMap = new HashMap<>();

    public ColorButton(Context context) {
        this(context, null);
    }

    public ColorButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The list must not be empty, because its first entry is shown right away. Clearing the map
     * first means colors from a previous call never linger.
     */
    public void setColors(List<StyleColor> colorList) {
        mColorsMap.clear();
        for (StyleColor color : colorList)
            mColorsMap.put(color.getId(), color);

        setupColorsControls();
        update(colorList.get(0));
    }

    public int getColorsCount() {
        return mColorsMap.size();
    }

    public void setSelection(String colorId) {
        StyleColor color = mColorsMap.get(colorId);

        // An unknown id only logs an error and leaves the current thumbnail as it is.
        if (color == null) {
            Timber.e("Color of id: %s was not found", colorId);
            return;
        }

        update(color);
    }

    private void init() {
        // Fills mImageLoader, which update needs.
        new BaseWidgetInjector(getContext()).getWidgetSubcomponent().inject(this);

        inflate(getContext(), R.layout.widget_color_button, this);
        // Binding must follow inflate, because the bound views live in the inflated layout. The
        // padding below reads dimensions set by this call.
        ButterKnife.bind(this);
        setBackgroundResource(R.drawable.background_border_gray_pampas);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setPadding(mLeftPadding, 0, mRightPadding, 0);
    }

    private void setupColorsControls() {
        int size = getColorsCount();
        if (size > 1) {
            mColorArrow.setVisibility(VISIBLE);
            mColorText.setVisibility(VISIBLE);

            // The count leaves out the color being shown, so three colors pass 2 as the string
            // argument.
            String extraColors = getResources().getString(R.string.color_text_more_options, size - 1);
            mColorText.setText(extraColors);
        } else {
            mColorArrow.setVisibility(GONE);
            mColorText.setVisibility(GONE);
        }
    }

    /**
     * Loads the color's thumbnail URL into the sample view, cropped to a circle of mSampleSize
     * pixels on each side.
     */
    private void update(StyleColor color) {
        ImageConfig config = new ImageConfig.Builder()
                .setUrl(color.getColorThumb())
                .setSize(mSampleSize, mSampleSize)
                .setTransformations(ImageConfig.Transformation.CIRCLE)
                .setTarget(mColorSample)
                .build();
        mImageLoader.load(config);
    }
}
