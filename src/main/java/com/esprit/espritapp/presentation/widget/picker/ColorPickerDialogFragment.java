/*
 * Bottom-sheet picker that lists the colors of one style, with the current color marked and an
 * optional size line. getInstance packs the style number, color id, selected size and tracking
 * path into the arguments, and the getters read them back. onCreateDialog injects the presenter
 * and the picture provider before the base class attaches the presenter. setupDialog then builds
 * the colors adapter, whose clicks go to the presenter and come back through onItemSelected to the
 * listener. The listener is resolved in onAttach and cleared in onDetach, and canceling reports
 * the close to analytics and to the listener.
 */
package com.esprit.espritapp.presentation.widget.picker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.domain.model.StyleColor;
import com.esprit.espritapp.presentation.base.adapter.SpacesItemDecoration;
import com.esprit.espritapp.presentation.model.ColorPickerViewModel;

import java.util.List;

import javax.inject.Inject;

public class ColorPickerDialogFragment
        extends BasePickerDialogFragment<ColorPickerViewModel, ColorPickerView<ColorPickerViewModel>, ColorPickerPresenter>
        implements ColorPickerView<ColorPickerViewModel> {

    /**
     * Keys are prefixed with this class's simple name, so they differ from the base class's
     * tracking key.
     */
    private static final String BUNDLE_STYLE_NUMBER = ColorPickerDialogFragment.class.getSimpleName() + "_BUNDLE_STYLE_NUMBER";
    private static final String BUNDLE_COLOR_ID = ColorPickerDialogFragment.class.getSimpleName() + "_BUNDLE_COLOR_ID";
    private static final String BUNDLE_SELECTED_SIZE = ColorPickerDialogFragment.class.getSimpleName() + "_BUNDLE_SELECTED_SIZE";

    /**
     * Gap between color tiles in pixels, handed to SpacesItemDecoration.
     */
    @BindDimen(R.dimen.picker_color_tile_spacing) int mSpacing;

    /* RecyclerView */
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    /* Dagger */
    @Inject ColorPickerPresenter mColorPickerPresenter;
    /**
     * Handed to the colors adapter for building color images.
     */
    @Inject PictureParameterProvider mPictureParameterProvider;

    /* Adapter */
    private ColorsAdapter mColorsAdapter;

    private OnColorSelectedListener mOnColorSelectedListener;

    @BindView(R.id.text_size) TextView mSizeText;

    /**
     * Variant without a size, which stores null as the selected size.
     */
    public static ColorPickerDialogFragment getInstance(final String styleNumber, final String colorId, final String baseTrackingPath) {
        return getInstance(styleNumber, colorId, null, baseTrackingPath);
    }

    public static ColorPickerDialogFragment getInstance(final String styleNumber, final String colorId, final String selectedSize, final String baseTrackingPath) {
        final ColorPickerDialogFragment fragment = new ColorPickerDialogFragment();

        final Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_STYLE_NUMBER, styleNumber);
        bundle.putString(BUNDLE_COLOR_ID, colorId);
        // A null size is stored as it is, and getSelectedSize then returns null.
        bundle.putString(BUNDLE_SELECTED_SIZE, selectedSize);
        bundle.putString(BUNDLE_TRACKING_PATH, baseTrackingPath);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ColorPickerPresenter getPresenter() {
        return mColorPickerPresenter;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Injection must come before super, because the base onCreateDialog reads the presenter
        // through getPresenter().
        getFragmentComponent().inject(this);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showSize() {
        mSizeText.setVisibility(View.VISIBLE);
        // The label string followed directly by the selected size taken from the arguments.
        mSizeText.setText(getString(R.string.colorSelection_size_display_text) + getSelectedSize());
    }

    @Override
    public void hideSize() {
        mSizeText.setVisibility(View.GONE);
    }

    @Override
    int getContentLayout() {
        return R.layout.picker_color;
    }

    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        // Super runs first because it inflates the layout and binds mRecyclerView and mSpacing.
        super.setupDialog(dialog, style);

        mColorsAdapter = new ColorsAdapter(mPictureParameterProvider);
        // Clicks go through the presenter, which calls onItemSelected and then closePicker.
        mColorsAdapter.setOnItemClickListener(model -> mPresenter.pickItem(model));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(mSpacing));
        mRecyclerView.setAdapter(mColorsAdapter);
    }

    @NonNull
    @Override
    public String getPickerTitle() {
        return getString(R.string.spv_color_selection_title);
    }

    @Override
    public void onItemSelected(final ColorPickerViewModel colorPickerViewModel) {
        if (mOnColorSelectedListener != null) {
            // Position and count come from the adapter, so the host learns where the chosen color
            // sits in the list.
            mOnColorSelectedListener.onColorSelected(colorPickerViewModel.getStyleColor(),
                    mColorsAdapter.getColorPosition(colorPickerViewModel),
                    mColorsAdapter.getItemCount());
        }
    }

    @Override
    public void showColors(final List<ColorPickerViewModel> colors) {
        // The color id from the arguments marks which entry shows as selected.
        mColorsAdapter.swapColors(colors, getColorId());
    }

    @NonNull
    public String getStyleNumber() {
        return getArguments().getString(BUNDLE_STYLE_NUMBER);
    }

    /**
     * The id of the color which needs to be mark as selected.
     *
     * @return The colorId.
     */
    @NonNull
    public String getColorId() {
        return getArguments().getString(BUNDLE_COLOR_ID);
    }

    @Override
    public String getSelectedSize() {
        return getArguments().getString(BUNDLE_SELECTED_SIZE);
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

        // The activity is checked first, and the parent fragment only if the activity does not
        // implement the listener. With no parent fragment, validateListener gets null and returns
        // false, so the exception is thrown.
        if (validateListener(context, OnColorSelectedListener.class)) {
            mOnColorSelectedListener = (OnColorSelectedListener) context;

        } else if (validateListener(getParentFragment(), OnColorSelectedListener.class)) {
            mOnColorSelectedListener = (OnColorSelectedListener) getParentFragment();

        } else {
            throw new RuntimeException("Activity or parent fragment that hosts this dialog should implement OnColorSelectedListener.");
        }
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Tracks the close, then notifies the listener, then lets super finish canceling.
        mPresenter.onDialogCanceled();

        if (mOnColorSelectedListener != null) {
            mOnColorSelectedListener.onColorPickerCanceled();
        }

        super.onCancel(dialog);
    }

    @Override
    public void onDetach() {
        // Cleared so no callback reaches a detached host. onItemSelected and onCancel both check
        // for null.
        mOnColorSelectedListener = null;
        super.onDetach();
    }

    /**
     * Interface to notify the user of this dialog when a color was selected.
     */
    public interface OnColorSelectedListener {

        /**
         * Callback that gets invoked when a color was selected.
         *
         * @param styleColor     The selected color.
         * @param pos            The position of the selected color.
         * @param totalColorSize The number of colors.
         */
        void onColorSelected(final StyleColor styleColor, final int pos, final int totalColorSize);

        /**
         * Callback that gets invoked, when the user dismisses this dialog.
         */
        void onColorPickerCanceled();
    }
}
