/*
 * A dialog for choosing a quantity from 1 up to a maximum passed in its arguments. getInstance
 * stores the maximum and a tracking path in the arguments. onCreateDialog injects the presenter
 * before the base class builds the dialog, and setupDialog then sets the NumberPicker's bounds.
 * The continue button hands the current value to the presenter's pickItem, and onItemSelected
 * records the selection through mPresenter and passes the amount on. The host must implement
 * OnAmountItemPickedListener: onAttach checks this and onDetach clears it.
 */
package com.esprit.espritapp.presentation.widget.picker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.NumberPicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.esprit.espritapp.R;

import javax.inject.Inject;

public class NumberPickerDialogFragment extends BasePickerDialogFragment<Integer, BasePickerView<Integer>, NumberPickerPresenter> {

    /**
     * Prefixed with the class's simple name so it does not collide with other argument keys such
     * as BUNDLE_TRACKING_PATH.
     */
    private static final String BUNDLE_MAXIMUM_VALUE =
            NumberPickerDialogFragment.class.getSimpleName() + "_BUNDLE_MAXIMUM_VALUE";

    @Inject
    NumberPickerPresenter mNumberPickerPresenter;

    @BindView(R.id.number_picker)
    NumberPicker mNumberPicker;

    private OnAmountItemPickedListener mOnAmountItemPickedListener;

    @OnClick(R.id.continue_button)
    public void proceedWithCount() {
        mNumberPickerPresenter.pickItem(mNumberPicker.getValue());
    }

    public static NumberPickerDialogFragment getInstance(int maximumValue, String trackingPath) {
        NumberPickerDialogFragment fragment = new NumberPickerDialogFragment();

        Bundle args = new Bundle();
        args.putInt(BUNDLE_MAXIMUM_VALUE, maximumValue);
        args.putString(BUNDLE_TRACKING_PATH, trackingPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection runs before super.onCreateDialog, so the presenter field is already set while
        // the base class builds the dialog.
        getFragmentComponent().inject(this);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    int getContentLayout() {
        return R.layout.picker_number;
    }

    @Override
    public NumberPickerPresenter getPresenter() {
        return mNumberPickerPresenter;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Falls back to 1 only when the arguments lack the key, which leaves a picker whose only
        // choice is 1.
        int maximumValue = getArguments().getInt(BUNDLE_MAXIMUM_VALUE, 1);

        int minimumValue = 1;
        mNumberPicker.setMinValue(minimumValue);
        mNumberPicker.setMaxValue(maximumValue);
        // The wheel does not wrap, so scrolling past the maximum does not jump back to 1.
        mNumberPicker.setWrapSelectorWheel(false);
    }

    @Override
    public String getPickerTitle() {
        return getString(R.string.quantity_selection_title);
    }

    @Override
    public void onItemSelected(Integer amount) {
        // The selection is tracked before the host is told, even when no listener is attached.
        mPresenter.onQuantitySelected();
        if (mOnAmountItemPickedListener != null) {
            mOnAmountItemPickedListener.onAmountItemPicked(amount);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity context is checked first, and the parent fragment only when that check
        // fails.
        if (validateListener(context, OnAmountItemPickedListener.class)) {
            mOnAmountItemPickedListener = (OnAmountItemPickedListener) context;
        } else if (validateListener(getParentFragment(), OnAmountItemPickedListener.class)) {
            mOnAmountItemPickedListener = (OnAmountItemPickedListener) getParentFragment();
        } else {
            // Attaching with neither host passing the check fails immediately, so a listener is
            // always set between onAttach and onDetach.
            throw new RuntimeException("Activity or parent fragment that hosts this dialog should implement OnAmountItemPickedListener.");
        }
    }

    @Override
    public void onDetach() {
        // Dropped so the detached dialog keeps no reference to its host, and the callbacks guard
        // against null.
        mOnAmountItemPickedListener = null;
        super.onDetach();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        // Cancellation is tracked first, then the host is notified, and finally the base class
        // handles the cancel.
        mPresenter.onDialogCanceled();
        if (mOnAmountItemPickedListener != null) {
            mOnAmountItemPickedListener.onAmountPickerCanceled();
        }
        super.onCancel(dialog);
    }

    public interface OnAmountItemPickedListener {
        void onAmountItemPicked(final Integer amount);

        void onAmountPickerCanceled();
    }
}
