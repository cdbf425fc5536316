/*
 * Product slider with a headline above a RecyclerView of product tiles, showing a loading view
 * until products arrive. Construction inflates the layout, binds the views, injects Analytics,
 * applies headline attributes from XML and attaches a ProductTileAdapter with a divider
 * decoration. Tile clicks always go through an internal listener that tracks an e-commerce action
 * when analytics, a tracking path and an identifier are all set, and then forwards to any external
 * listener. setProducts fills the adapter and swaps the loading view for the list.
 */
package com.esprit.espritapp.presentation.widget.producttile;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.tracking.AnalyticsKeys;
import com.esprit.espritapp.domain.model.Recommendation;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.di.widget.BaseWidgetInjector;

import java.util.List;

import javax.inject.Inject;

public class SliderWidget extends LinearLayout {

	@BindView(R.id.slider_headline) TextView mHeadline;
	@BindView(R.id.slider_recycler) RecyclerView mRecycler;
	@BindView(R.id.slider_loading_view) View mLoadingView;

	@Inject Analytics mAnalytics;

	private ProductTileAdapter mAdapter;
	private String mTrackingPath;
	private AnalyticsKeys.ECommerceParam mLongTrackingIdentifier;
	/**
	 * Stays null until setOnItemClickListener; changing it later needs no re-registration on the
	 * adapter.
	 */
	private ProductTileAdapter.OnItemClickListener mExternalOnItemClickListener = null;
	private ProductTileAdapter.OnItemClickListener mInternalOnItemClickListener = (pRecommendation, pIndex) -> {
		// Tracking is skipped unless all three values are present; the click is still forwarded
		// below.
		if (mAnalytics != null && mTrackingPath != null && mLongTrackingIdentifier != null) {
			// The path gets a one-based suffix, e.g. path "home.slider" and index 0 give
			// "home.slider.1".
			mAnalytics.trackActionEcom(mTrackingPath + "." + (pIndex + 1), "9", mLongTrackingIdentifier.toString());
		}

		if (mExternalOnItemClickListener != null) {
			mExternalOnItemClickListener.onClick(pRecommendation, pIndex);
		}
	};

	public SliderWidget(Context context) {
		// The shorter constructors chain to the three-argument one, so init runs exactly once per
		// instance.
		this(context, null);
	}

	public SliderWidget(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SliderWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init(attrs);
	}

	public SliderWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		init(attrs);
	}

	/**
	 * Order matters: the layout must be inflated before binding, and binding must finish before
	 * initAttrs writes to mHeadline and before the recycler is configured.
	 */
	private void init(AttributeSet attrs) {
		setOrientation(VERTICAL);
		inflate(getContext(), R.layout.widget_product_slider, this);
		ButterKnife.bind(this, this);
		final BaseWidgetInjector injector = new BaseWidgetInjector(getContext());
		injector.getWidgetSubcomponent().inject(this);

		initAttrs(attrs);

		// HORIZONTAL orientation draws dividers between items placed side by side, using the
		// product_tile_divider drawable instead of the theme's default.
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
		final Resources resources = getResources();
		final Drawable divider = ResourcesCompat.getDrawable(resources, R.drawable.product_tile_divider, null);
		dividerItemDecoration.setDrawable(divider);
		mRecycler.addItemDecoration(dividerItemDecoration);
		mAdapter = new ProductTileAdapter();
		mRecycler.setAdapter(mAdapter);

		// The adapter only ever holds the internal listener, which reads the external one at click
		// time.
		mAdapter.setOnItemClickListener(mInternalOnItemClickListener);

		// The slider starts in the loading state until setProducts is called.
		showLoading();
	}

	/**
	 * Loading view and recycler are kept mutually exclusive: exactly one is visible.
	 */
	private void showLoading() {
		mLoadingView.setVisibility(VISIBLE);
		mRecycler.setVisibility(GONE);
	}

	private void showContent() {
		mRecycler.setVisibility(VISIBLE);
		mLoadingView.setVisibility(GONE);
	}

	/**
	 * Without attrs, the headline keeps its layout defaults. The defaults are horizontal centering
	 * and Headline_Dark.
	 */
	private void initAttrs(AttributeSet attrs) {
		if (attrs == null) {
			return;
		}

		// Reads only the SliderWidget styleable set, with no default style attribute or resource.
		TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.SliderWidget, 0, 0);

		try {
			int gravity = a.getInt(R.styleable.SliderWidget_sliderGravity, Gravity.CENTER_HORIZONTAL);
			int titleTextStyle = a.getResourceId(R.styleable.SliderWidget_sliderHeadlineStyle, R.style.Headline_Dark);
			// Null when the attribute is not set, which TextView treats as empty text.
			String text = a.getString(R.styleable.SliderWidget_sliderHeadlineText);

			// Text appearance is applied before the gravity, which setTextAppearance does not
			// touch.
			TextViewCompat.setTextAppearance(mHeadline, titleTextStyle);
			mHeadline.setText(text);
			mHeadline.setGravity(gravity);
		} finally {
			// Recycled in finally so the typed array is returned even if applying a style throws.
			a.recycle();
		}
	}

	public void setOnItemClickListener(ProductTileAdapter.OnItemClickListener pOnItemClickListener) {
		mExternalOnItemClickListener = pOnItemClickListener;
	}

	public void setHeadline(String headline) {
		mHeadline.setText(headline);
	}

	/**
	 * Switches to content even for an empty list, so the loading view is hidden regardless.
	 */
	public void setProducts(List<Recommendation> products) {
		mAdapter.setItems(products);
		showContent();
	}

	/**
	 * Tracking needs both this and the long identifier; setting only one leaves clicks untracked.
	 */
	public void setTrackingPath(String pTrackingPath) {
		mTrackingPath = pTrackingPath;
	}

	public void setLongTrackingIdentifier(AnalyticsKeys.ECommerceParam identifier) {
		mLongTrackingIdentifier = identifier;
	}
}
