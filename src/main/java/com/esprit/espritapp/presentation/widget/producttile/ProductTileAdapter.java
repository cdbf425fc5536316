/*
 * Shows a list of recommendations as product tiles in a RecyclerView and reports tile clicks with
 * the item and its position. setItems replaces the adapter's own list and refreshes every row.
 * Each holder inflates item_product_tile, binds its ProductTileWidget, and on click reads the
 * shared item list at its layout position before calling the registered listener.
 */
package com.esprit.espritapp.presentation.widget.producttile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.esprit.espritapp.R;
import com.esprit.espritapp.domain.model.Recommendation;
import com.esprit.espritapp.presentation.base.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductTileAdapter extends RecyclerView.Adapter<ProductTileAdapter.ProductViewHolder> {

	/**
	 * The adapter owns this list; callers hand in collections whose elements are copied in, so
	 * later changes to the caller's collection do not show here until setItems is called again.
	 */
	private final List<Recommendation> mItems = new ArrayList<>();
	private OnItemClickListener mOnItemClickListener;

	public void setItems(Collection<Recommendation> pItems) {
		mItems.clear();
		mItems.addAll(pItems);
		// A full refresh with no per-item change information, so every visible row is rebound.
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener pListener) {
		mOnItemClickListener = pListener;
	}

	@Override
	public ProductTileAdapter.ProductViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
		View itemView = LayoutInflater.from(pParent.getContext()).inflate(R.layout.item_product_tile, pParent, false);
		return new ProductViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(ProductTileAdapter.ProductViewHolder pViewHolder, int pPosition) {
		pViewHolder.bind(mItems.get(pPosition));
	}

	@Override
	public int getItemCount() {
		return mItems.size();
	}

	/**
	 * Uses equals on Recommendation and returns -1 when the item is absent; with duplicates the
	 * first match wins.
	 */
	public int getItemPosition(Recommendation pRecommendation) {
		return mItems.indexOf(pRecommendation);
	}

	public interface OnItemClickListener {
		void onClick(Recommendation pRecommendation, int pIndex);
	}

	/**
	 * Non-static so clicks can read the adapter's item list and listener directly.
	 */
	class ProductViewHolder extends BaseViewHolder<Recommendation> {

		@BindView(R.id.product_tile) ProductTileWidget mProductTileWidget;

		public ProductViewHolder(View pItemView) {
			super(pItemView);
		}

		@Override
		public void bind(Recommendation pRecommendation) {
			mProductTileWidget.setProduct(pRecommendation);
		}

		@OnClick(R.id.product_tile)
		public void onItemClick() {
			// Without a listener, clicks are ignored.
			if (mOnItemClickListener != null) {
				// Zero-based layout position, used both to look up the item and as the index
				// passed on, e.g. the third tile gives 2.
				int position = getLayoutPosition();
				mOnItemClickListener.onClick(mItems.get(position), position);
			}
		}
	}
}
