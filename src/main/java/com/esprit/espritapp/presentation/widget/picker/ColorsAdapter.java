/*
 * Shows colour choices in a RecyclerView, each as a thumbnail and a lower-cased name, and dims the
 * row when the colour is unavailable. swapColors replaces the whole list and the selected colour
 * id, then redraws every row. Each holder marks its name selected when its colour id matches that
 * id. Clicking an available row toggles that row's mark and reports its model to the single
 * registered listener, while clicks on unavailable rows do nothing. Thumbnail URLs come from the
 * PictureParameterProvider passed in at construction.
 */
package com.esprit.espritapp.presentation.widget.picker;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.domain.model.StyleColor;
import com.esprit.espritapp.presentation.base.adapter.BaseViewHolder;
import com.esprit.espritapp.presentation.model.ColorPickerViewModel;
import com.esprit.espritapp.presentation.widget.NetworkImageView;

import java.util.ArrayList;
import java.util.List;

class ColorsAdapter extends RecyclerView.Adapter<BaseViewHolder<ColorPickerViewModel>> {

    /**
     * Row alpha values: available colours are fully opaque, and unavailable ones are drawn at
     * 0.2f, that is 20 percent opacity.
     */
    private static final float AVAILABLE_ITEM_ALPHA = 1.0f;
    private static final float UNAVAILABLE_ITEM_ALPHA = 0.2f;

    private OnItemClickListener mOnItemClickListener;

    /**
     * The adapter owns this list, and swapColors copies into it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private final List<ColorPickerViewModel> mItems = new ArrayList<>();

    private PictureParameterProvider mPictureParameterProvider;
    /**
     * Compared with each bound colour's id. If this is null, no row is marked, because equals on a
     * non-null id returns false for null.
     */
    private String mSelectedColorId;

    public ColorsAdapter(PictureParameterProvider pictureParameterProvider) {
        this.mPictureParameterProvider = pictureParameterProvider;
    }

    @Override
    public BaseViewHolder<ColorPickerViewModel> onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.item_picker_color, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder<ColorPickerViewModel> holder, final int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void swapColors(final List<ColorPickerViewModel> items, String selectedColorId) {
        this.mSelectedColorId = selectedColorId;
        mItems.clear();
        mItems.addAll(items);
        // A full refresh with no per-item events, so every visible row rebinds and picks up the
        // new selected id.
        notifyDataSetChanged();
    }

    public int getColorPosition(ColorPickerViewModel model) {
        // Relies on ColorPickerViewModel.equals and returns the first equal element's index, or -1
        // when there is none.
        return mItems.indexOf(model);
    }

    interface OnItemClickListener {
        void onClick(ColorPickerViewModel m);
    }

    class ColorViewHolder extends BaseViewHolder<ColorPickerViewModel> {

        @BindView(R.id.color_image)
        NetworkImageView mNetworkImageView;

        @BindView(R.id.color_name)
        TextView mTitle;

        private ColorPickerViewModel mData;

        public ColorViewHolder(final View itemView) {
            super(itemView);
        }

        @Override
        public void bind(final ColorPickerViewModel data) {
            mNetworkImageView.loadImage(generateUrl(data.getStyleColor()), false, null);
            mTitle.setText(data.getStyleColor().getName().toLowerCase());
            // The mark is recomputed from the id on every bind, so a recycled holder does not keep
            // the previous row's mark.
            mTitle.setSelected(data.getStyleColor().getId().equals(mSelectedColorId));
            itemView.setAlpha(data.isAvailable() ? AVAILABLE_ITEM_ALPHA : UNAVAILABLE_ITEM_ALPHA);
            // Kept for onColorClick, which checks the availability of the row last bound to this
            // holder.
            mData = data;
        }

        @OnClick(R.id.item_view)
        void onColorClick() {
            if (mData.isAvailable()) {
                // The model is looked up in mItems at the holder's layout position rather than
                // taken from mData.
                final int position = getLayoutPosition();
                // Flips only this row's mark. Other rows keep theirs, and mSelectedColorId stays
                // unchanged until the next swapColors.
                mTitle.setSelected(!mTitle.isSelected());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(mItems.get(position));
                }
            }
        }

        private String generateUrl(final StyleColor colorData) {
            // Adds picture parameters for the colour's image module to its thumbnail address, and
            // the result is passed to loadImage.
            return mPictureParameterProvider.addPictureParameter(colorData.getArticleThumb(), colorData.getImageModule());
        }
    }
}
