/*
 * Sorting panel with a title and two dropdown-style buttons, one for brand and one for another
 * criterion. Each setter builds a SorterAdapter that remembers the chosen item, and it shows the
 * button only when the list is non-empty. Tapping a button opens a single-choice dialog backed by
 * that adapter. Confirming stores the choice, updates the button text and notifies the listener.
 * The reset methods move a selection back to the first item without notifying anyone.
 */
package com.esprit.espritapp.presentation.widget.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;

import java.util.List;

public class SortingWidget extends ConstraintLayout {
    @BindView(R.id.sorting_title) TextView mTitle;
    @BindView(R.id.sorting_brand) TextView mSortBrand;
    @BindView(R.id.sorting_other) TextView mSortOther;
    @BindDimen(R.dimen.sorting_arrow_inset) int mArrowInset;

    /**
     * Kept between calls so the reset methods can reach the current list and selection; null until
     * the matching setter runs.
     */
    private SorterAdapter mSortBrandAdapter;
    private SorterAdapter mSortOtherAdapter;

    public SortingWidget(Context context) {
        super(context);
        init(context);
    }

    public SortingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SortingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.widget_filter_sorting, this);
        // Binding also fills mArrowInset, which getBackgroundDrawable reads, so it must happen
        // before the backgrounds are built.
        ButterKnife.bind(this, this);

        // Each button gets its own drawable from a separate call, since one Drawable shared by two
        // views would share bounds and state.
        mSortBrand.setBackground(getBackgroundDrawable());
        mSortOther.setBackground(getBackgroundDrawable());

        // show only if has data from list
        mSortBrand.setVisibility(GONE);
        mSortOther.setVisibility(GONE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Replaces any earlier list and selection for the brand button. A negative selectedIndex
     * becomes 0 (e.g. -1 gives 0, while 2 stays 2).
     */
    public <T> void setSortBrandElements(String title, List<T> items, FilterSelectedListener<T> listener, int selectedIndex) {
        mSortBrandAdapter = createAdapter(items, selectedIndex);
        setSortElements(mSortBrand, title, mSortBrandAdapter, listener);
    }

    public <T> void setSortOtherElements(String title, List<T> items, FilterSelectedListener<T> listener, int selectedIndex) {
        mSortOtherAdapter = createAdapter(items, selectedIndex);
        setSortElements(mSortOther, title, mSortOtherAdapter, listener);
    }

    /**
     * Does nothing before a list is set or when the list is empty. Otherwise it picks index 0 and
     * refreshes the text, without calling the listener.
     */
    public void resetBrandSelection() {
        if (mSortBrandAdapter != null && !mSortBrandAdapter.isEmpty()) {
            mSortBrandAdapter.setSelectedItem(0);
            mSortBrand.setText(mSortBrandAdapter.getSelected().toString());
        }
    }

    public void resetOtherSelection() {
        if (mSortOtherAdapter != null && !mSortOtherAdapter.isEmpty()) {
            mSortOtherAdapter.setSelectedItem(0);
            mSortOther.setText(mSortOtherAdapter.getSelected().toString());
        }
    }

    private <T> void setSortElements(TextView sortButton, String title, SorterAdapter<T> adapter, FilterSelectedListener<T> listener) {
        // An empty list leaves nothing to pick, so the button is hidden. Otherwise the text shows
        // the current selection and a click opens the dialog bound to this adapter.
        if (adapter.isEmpty()) {
            sortButton.setVisibility(GONE);
        } else {
            sortButton.setVisibility(VISIBLE);
            sortButton.setText(adapter.getSelected().toString());
            sortButton.setOnClickListener(v -> showDialog(sortButton, title, adapter, listener));
        }
    }

    private Drawable getBackgroundDrawable() {
        Drawable[] layers = new Drawable[2];
        layers[0] = getBorderDrawable();
        layers[1] = getVectorDrawable();

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        // Insets only the arrow layer by mArrowInset pixels from the right, so the border fills
        // the view while the arrow sits slightly in from its right edge.
        layerDrawable.setLayerInset(1, 0, 0, mArrowInset, 0);

        return layerDrawable;
    }

    private Drawable getBorderDrawable() {
        return ResourcesCompat.getDrawable(
                getResources(),
                R.drawable.shape_tag_border,
                null
        );
    }

    @SuppressWarnings("ConstantConditions")
    private Drawable getVectorDrawable() {
        // The icon is drawn once into a bitmap of its intrinsic size. A BitmapDrawable with right
        // and vertically centred gravity can then place it unscaled, whereas a plain layer would
        // be stretched over the whole view.
        Drawable vectorDrawable = getContext().getDrawable(R.drawable.ic_arrow_down_dark);
        Bitmap bitmap = Bitmap.createBitmap(
                vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        bitmapDrawable.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        return bitmapDrawable;
    }

    private <T> void showDialog(TextView sortButton, String title, SorterAdapter<T> adapter, FilterSelectedListener<T> listener) {
        // A single-element array lets the click lambda record the tapped row. The value -1 means
        // no row was tapped; OK then keeps the existing selection and still reports it to the
        // listener.
        final int[] pending = {-1};
        new AlertDialog.Builder(getContext(), R.style.SingleChoiceDialog)
                .setTitle(title)
                .setSingleChoiceItems(adapter, adapter.getSelectedIndex(), (dialog, selectedItem) -> pending[0] = selectedItem)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Only a tapped row changes the adapter. Cancel has no handler, so dismissing
                    // that way leaves both the selection and the text unchanged.
                    if (pending[0] >= 0) {
                        adapter.setSelectedItem(pending[0]);
                    }
                    T selected = adapter.getSelected();
                    sortButton.setText(selected.toString());
                    if (listener != null) {
                        listener.onSelected(selected);
                    }
                })
                .show();
    }

    private <T> SorterAdapter<T> createAdapter(List<T> items, int selectedIndex) {
        // Only the lower bound is adjusted. For a non-empty list the index must still be below its
        // size, because the adapter reads that element directly.
        int validatedIndex = getValidatedIndex(selectedIndex);

        return new SorterAdapter<>(
                getContext(), R.layout.dialog_item_single_choice, android.R.id.text1,
                items, validatedIndex
        );
    }

    private int getValidatedIndex(int selectedIndex) {
        return selectedIndex <= 0 ? 0 : selectedIndex;
    }

    private class SorterAdapter<T> extends ArrayAdapter<T> {
        private T mSelected = null;

        SorterAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<T> objects, int selectedIndex) {
            super(context, resource, textViewResourceId, objects);
            // an empty list has nothing to select
            mSelected = objects.isEmpty() ? null : objects.get(selectedIndex);
        }

        void setSelectedItem(int index) {
            mSelected = getItem(index);
        }

        T getSelected() {
            return mSelected;
        }

        /**
         * Finds the selected item by equality, so with equal duplicates the first match wins. With
         * no selection, the dialog checks row 0.
         */
        int getSelectedIndex() {
            if (hasSelection()) {
                return getPosition(mSelected);
            } else {
                return 0;
            }
        }

        boolean hasSelection() {
            return mSelected != null;
        }
    }

    /**
     * Receives the item confirmed in the dialog.
     */
    public interface FilterSelectedListener<T> {
        void onSelected(T item);
    }
}
