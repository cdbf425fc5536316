/*
 * Activity that hosts an AppBrowserFragment and opens the URL passed in its intent.
 * getCallingIntent packs the URL and the header extras. loadArgs reads the URL into mUrl, and
 * onStart finds the fragment in act_fragment_container and loads that URL. onStart therefore needs
 * loadArgs to have run and the fragment to be attached already.
 */
package com.esprit.espritapp.browser;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.base.BaseFragmentWrapperActivity;

public class AppBrowserActivity extends BaseFragmentWrapperActivity
{
	protected static final String APP_BROWSER_URL = "APP_BROWSER_URL";
	private String mUrl;

	@NonNull
	@Override
	protected AppBrowserFragment createFragment()
	{
		return new AppBrowserFragment();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// This runs on every start, so coming back to the activity loads the URL again.
		loadUrl();
	}

	private void loadUrl()
	{
		FragmentManager fragmentManager = getSupportFragmentManager();
		AppBrowserFragment fragment = (AppBrowserFragment) fragmentManager.findFragmentById(R.id.act_fragment_container);
		fragment.loadWebViewWithURL(mUrl);
	}

	@Override
	protected void loadArgs()
	{
		super.loadArgs();
		// If the extra is missing, mUrl is null and null is passed to the fragment.
		mUrl = getIntent().getStringExtra(APP_BROWSER_URL);
	}

	public static Intent getCallingIntent(Context context, String url, String headerType, String headerTitle)
	{
		Intent intent = new Intent(context, AppBrowserActivity.class);
		intent.putExtra(APP_BROWSER_URL, url);
		// The header extras use literal keys, unlike the URL, which uses the APP_BROWSER_URL
		// constant.
		intent.putExtra("HEADER_TYPE_KEY", headerType);
		intent.putExtra("HEADER_TITLE_KEY", headerTitle);
		return intent;
	}
}
