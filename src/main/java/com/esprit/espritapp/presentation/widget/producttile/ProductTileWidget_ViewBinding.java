/*
 * Looks up the image, title and price views of a product tile and stores them in its fields, then
 * clears them on unbind; unbinding twice throws.
 */
package com.esprit.espritapp.presentation.widget.producttile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.widget.NetworkImageView;
import com.esprit.espritapp.presentation.widget.overview.PriceWidget;

public class ProductTileWidget_ViewBinding implements Unbinder {
	private ProductTileWidget target;

	@UiThread
	public ProductTileWidget_ViewBinding(ProductTileWidget target) {
		// The widget is its own search root, since its layout was inflated into itself.
		this(target, target);
	}

	@UiThread
	public ProductTileWidget_ViewBinding(ProductTileWidget target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view is not of the expected type.
		target.mImageView = Utils.findRequiredViewAsType(source, R.id.item_product_image, "field 'mImageView'", NetworkImageView.class);
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_product_title, "field 'mTitle'", TextView.class);
		target.mPriceWidget = Utils.findRequiredViewAsType(source, R.id.item_product_price, "field 'mPriceWidget'", PriceWidget.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ProductTileWidget target = this.target;
		// Guards against a second unbind on the same binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImageView = null;
		target.mTitle = null;
		target.mPriceWidget = null;
	}
}
