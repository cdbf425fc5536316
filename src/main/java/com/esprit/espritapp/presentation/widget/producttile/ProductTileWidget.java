/*
 * Single product tile that shows a price, an image and a style name for one recommendation.
 * Construction injects a PictureParameterProvider, inflates item_product_160 into this layout and
 * binds its three child views. setProduct then builds the image URL by adding picture parameters
 * for the item's image module and a protocol, and starts loading it.
 */
package com.esprit.espritapp.presentation.widget.producttile;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.domain.model.Recommendation;
import com.esprit.espritapp.domain.model.images.ImageModule;
import com.esprit.espritapp.presentation.di.widget.BaseWidgetInjector;
import com.esprit.espritapp.presentation.utils.UrlUtils;
import com.esprit.espritapp.presentation.widget.NetworkImageView;
import com.esprit.espritapp.presentation.widget.overview.PriceWidget;

import javax.inject.Inject;

public class ProductTileWidget extends RelativeLayout {

	@BindView(R.id.item_product_image) NetworkImageView mImageView;
	@BindView(R.id.item_product_title) TextView mTitle;
	@BindView(R.id.item_product_price) PriceWidget mPriceWidget;

	@Inject PictureParameterProvider mPictureParameterProvider;

	public ProductTileWidget(Context context) {
		// The shorter constructors chain to the three-argument one, so init runs exactly once per
		// instance.
		this(context, null);
	}

	public ProductTileWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProductTileWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public ProductTileWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init();
	}

	/**
	 * Injection must finish before setProduct runs, because setProduct calls the injected
	 * provider.
	 */
	private void init() {
		BaseWidgetInjector injector = new BaseWidgetInjector(getContext());
		injector.getWidgetSubcomponent().inject(this);

		// The layout is attached as children of this view, which the following bind call then
		// searches for the three ids.
		inflate(getContext(), R.layout.item_product_160, this);
		// Binding fails at once if item_product_160 lacks any of the three required ids or types.
		ButterKnife.bind(this, this);
	}

	/**
	 * Expects the widget to be fully constructed; every field read from the recommendation feeds
	 * one child view.
	 */
	public void setProduct(Recommendation pRecommendation) {
		mPriceWidget.setPrice(pRecommendation.getPrice());

		final String pictureUrlParams = pRecommendation.getImageUrl();
		final ImageModule.Module imageModule = pRecommendation.getImageModule();
		// The raw image URL from the recommendation is combined with parameters chosen for its
		// image module, before a protocol is added.
		String pictureUrl = mPictureParameterProvider.addPictureParameter(pictureUrlParams, imageModule);
		String url = UrlUtils.addProtocol(pictureUrl);

		mImageView.loadImage(url, true, null);
		mTitle.setText(pRecommendation.getStyleName());
	}

}
