/*
 * Binds a product tile holder to its layout and wires tile clicks to the holder's onItemClick,
 * keeping the clicked view so unbind can remove that listener and clear the widget field.
 */
package com.esprit.espritapp.presentation.widget.producttile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;

public class ProductTileAdapter$ProductViewHolder_ViewBinding implements Unbinder {
	private ProductTileAdapter.ProductViewHolder target;

	private View productTileView;

	@UiThread
	public ProductTileAdapter$ProductViewHolder_ViewBinding(final ProductTileAdapter.ProductViewHolder target, View source) {
		this.target = target;

		View view;
		// Throws if the item layout has no view with this id; the description names both the field
		// and the click method that need it.
		view = Utils.findRequiredView(source, R.id.product_tile, "field 'mProductTileWidget' and method 'onItemClick'");
		target.mProductTileWidget = Utils.castView(view, R.id.product_tile, "field 'mProductTileWidget'", ProductTileWidget.class);
		// Kept so unbind can detach the click listener from the same view it was set on.
		productTileView = view;
		// The debouncing listener filters rapid repeated clicks, so a double tap does not report
		// the same item twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onItemClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ProductTileAdapter.ProductViewHolder target = this.target;
		// A second unbind on the same binding fails here, because target was cleared by the first
		// call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mProductTileWidget = null;

		productTileView.setOnClickListener(null);
		productTileView = null;
	}
}
