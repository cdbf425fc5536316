/*
 * Hosts the basket screen. Dependencies come from the basket subcomponent, and the toolbar's
 * navigation button asks the presenter, which calls back goBack to perform a normal back press. On
 * first creation one content fragment goes into the container. For China country data it is an
 * eshop web view of the basket URL with analytics parameters added, and for any other country it
 * is a native BasketFragment.
 */
package com.esprit.espritapp.presentation.view.basket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.esprit.espritapp.R;
import com.esprit.espritapp.browser.BaseWebViewFragment;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.eshop.EShopWebViewFragment;
import com.esprit.espritapp.presentation.base.MvpBaseActivity;
import com.esprit.espritapp.presentation.di.basket.BasketModule;

import javax.inject.Inject;

import timber.log.Timber;

public class BasketContainerActivity extends MvpBaseActivity<BasketContainerView, BasketContainerPresenter>
		implements BasketContainerView {
	@Inject
	BasketContainerPresenter mBasketContainerPresenter;
	@BindView(R.id.container)
	View mContainer;
	@Inject
	UserStorage mUserStorage;
	@Inject
    Analytics mAnalytics;

	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	public static Intent getCallingIntent(Context context) {
		return new Intent(context, BasketContainerActivity.class);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_basket;
	}

	@Override
	protected BasketContainerPresenter getPresenter() {
		return mBasketContainerPresenter;
	}

	@Override
	protected void injectMembers() {
		getApplicationComponent().getBasketSubComponent(new BasketModule()).inject(this);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setSupportActionBar(mToolbar);
		setupToolbar();

		// Only on a fresh start: after recreation the fragment manager restores the existing
		// fragment, and adding another would stack a second copy.
		if (savedInstanceState == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.container, createFragment());
			ft.commit();
		}
	}

	@Override
	public void goBack() {
		onBackPressed();
	}

	private Fragment createFragment() {
		LocaleItem country = mUserStorage.getCountryData();
		Fragment fragment;

		if (country.isChina()) {
			String basketUrl = country.getBasketUrl();

			// relative basket urls are resolved against the eshop host
			if (basketUrl.startsWith("/")) {
				// The host comes from dev settings, which are given the country's own eshop host
				// as the argument. The relative path is then appended after an http scheme.
				String eshopHost = DevSettings.getDevSettings().getEshopHost(country.getEshopHost());
				Timber.d("DevSettings: setting eshop_host: " + eshopHost);
				basketUrl = "http://" + eshopHost + basketUrl;
			}
			Timber.d("WebtrekkContext: basket_url: " + basketUrl);
			// The web view gets empty strings for its first and last arguments and
			// ToolbarStyle.NONE. Its header type is set to subsequent after creation.
			fragment = EShopWebViewFragment.getInstance(
					"",
					mAnalytics.addAnalyticsParamsToUrlWithMc(basketUrl),
					BaseWebViewFragment.ToolbarStyle.NONE, "");
			((EShopWebViewFragment) fragment).setHeaderType("subsequent");
		} else {
			fragment = BasketFragment.getInstance(false);
		}

		return fragment;
	}

	private void setupToolbar() {
        // The click goes through the presenter, which ends in goBack on this activity through the
        // view interface.
        mToolbar.setNavigationOnClickListener(v -> mBasketContainerPresenter.onBackPressed());
	}
}
