/*
 * Shows a page inside an in-app WebView with a toolbar title and a loading indicator. Callers
 * build the launch Intent with getIntent, which packs a title, a URL, an optional POST body, a
 * hide-top flag and an optional cookie URL with its cookies into extras. getLayoutId reads the
 * flag to choose one of two layouts. When the presenter calls setup, the activity wires the
 * toolbar and WebView, seeds the cookie store, sets the title, and then POSTs or GETs the URL. The
 * WebViewClient reports page start and finish to the presenter, which toggles the loader through
 * setLoaderVisibility and isLoaderVisible.
 */
package com.esprit.espritapp.presentation.view.webviewframe;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ad4screen.sdk.plugins.GooglePlayServices.R;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.domain.util.CollectionUtilsKt;
import com.esprit.espritapp.domain.util.TextToolsKt;
import com.esprit.espritapp.presentation.base.MvpBaseActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class WebViewFrameActivity extends MvpBaseActivity<WebViewFrameView, WebViewFramePresenter>
    implements WebViewFrameView {

  //region Static declarations
  private static final String BUNDLE_TITLE = WebViewFrameActivity.class.getSimpleName() + "_BUNDLE_TITLE";
  /**
   * Each extra key is prefixed with the class's simple name, giving keys such as
   * "WebViewFrameActivity_BUNDLE_URL", so they don't clash with other extras in the same Intent.
   */
  private static final String BUNDLE_URL = WebViewFrameActivity.class.getSimpleName() + "_BUNDLE_URL";
  private static final String BUNDLE_POST_DATA = WebViewFrameActivity.class.getSimpleName() + "_BUNDLE_POST_DATA";
  private static final String BUNDLE_HIDE_TOP = WebViewFrameActivity.class.getSimpleName() + "_BUNDLE_HIDE_TOP";
  private static final String BUNDLE_COOKIE_URL = WebViewFrameActivity.class.getSimpleName() + "_BUNDLE_COOKIE_URL";
  private static final String BUNDLE_COOKIES = WebViewFrameActivity.class.getSimpleName() + "_BUNDLE_COOKIES";
  //endregion

  //region Fields
  @Inject WebViewFramePresenter mPresenter;
  /**
   * setCookies uses this to choose which of its two analytics cookies is set for the page's host.
   */
  @Inject Analytics mAnalytics;
  //endregion

  //region Injectable
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.webview) WebView mWebView;
  @BindView(R.id.loader) View mLoader;
  //endregion

  //region Public static methods
  public static Intent getIntent(final Context context, final String title, final String url) {
    // Builds a plain GET with the default layout: no POST body, top shown and no cookies, so
    // setCookies sets only the analytics cookie.
    return getIntent(context, title, url, null, false, null, null);
  }

  /**
   * cookieUrl and cookies only take effect together, because setCookies skips the list when
   * cookieUrl is null or the list is null or empty.
   */
  public static Intent getIntent(final Context context, final String title, final String url, final String postData, final boolean hideTop,
    final String cookieUrl, final ArrayList<String> cookies) {
    final Intent intent = new Intent(context, WebViewFrameActivity.class);
    intent.putExtra(BUNDLE_TITLE, title);
    intent.putExtra(BUNDLE_URL, url);
    intent.putExtra(BUNDLE_POST_DATA, postData);
    intent.putExtra(BUNDLE_HIDE_TOP, hideTop);
    intent.putExtra(BUNDLE_COOKIE_URL, cookieUrl);
    // The list is stored as a Serializable extra, and setup reads it back with
    // getSerializableExtra.
    intent.putExtra(BUNDLE_COOKIES, cookies);

    return intent;
  }
  //endregion

  //region Override lifecycle callbacks
  @Override
  public void onResume() {
    super.onResume();
    mWebView.onResume();
  }

  @Override
  public void onPause() {
    mWebView.onPause();
    super.onPause();
  }

  @Override
  public void onDestroy() {
    // Destroying the WebView releases it, so mWebView must not be used after this point.
    mWebView.destroy();
    super.onDestroy();
  }
  //endregion

  //region MvpView methods implementation
  @Override
  public void setup() {
    setupToolbar();
    setupWebView();

    final Intent intent = getIntent();
    final String cookieUrl = intent.getStringExtra(BUNDLE_COOKIE_URL);
    final String url = intent.getStringExtra(BUNDLE_URL);
    final String postData = intent.getStringExtra(BUNDLE_POST_DATA);

    // Cookies are stored before the load below, so the first request already carries them.
    setCookies(url, cookieUrl, (ArrayList<String>) intent.getSerializableExtra(BUNDLE_COOKIES));

    mToolbar.setTitle(intent.getStringExtra(BUNDLE_TITLE));

    // Any non-null body, even an empty one, switches the request to POST. getBytes encodes it with
    // the platform default charset.
    if (postData != null) {
      mWebView.postUrl(url, postData.getBytes());
    } else {
      mWebView.loadUrl(url);
    }
  }
  //endregion

  //region WebViewFrameView methods implementation
  @Override
  public void setLoaderVisibility(final boolean visible) {
    mLoader.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override
  public boolean isLoaderVisible() {
    // A loader that is GONE or INVISIBLE both count as hidden.
    return mLoader.getVisibility() == View.VISIBLE;
  }

  @Override
  public String getOriginalUrl() {
    // Returns the URL originally requested for the current page. The presenter treats null or
    // empty as meaning nothing has been loaded yet.
    return mWebView.getOriginalUrl();
  }
  //endregion

  //region MvpBaseActivity methods implementation
  @Override
  protected WebViewFramePresenter getPresenter() {
    return mPresenter;
  }

  @Override
  protected void injectMembers() {
    getActivityComponent().inject(this);
  }

  @Override
  protected int getLayoutId() {
    // The views bound from the chosen layout are required, so both layouts must contain the
    // toolbar, webview and loader ids.
    return getIntent().getBooleanExtra(BUNDLE_HIDE_TOP, false) ? com.esprit.espritapp.R.layout.activity_webview_frame_hidden_top : com.esprit.espritapp.R.layout.activity_webview_frame;
  }
  //endregion

  //region Private methods
  private void setupToolbar() {
    // Makes the toolbar's navigation icon behave like the back button.
    mToolbar.setNavigationOnClickListener(view -> onBackPressed());
  }

  private void setupWebView() {
    mWebView.setWebViewClient(mWebViewClient);
    // JavaScript, DOM storage and database storage are switched on for the pages shown here.
    // Turning the wide viewport off lays the page out at the WebView's own width.
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.getSettings().setLoadWithOverviewMode(true);
    mWebView.getSettings().setUseWideViewPort(false);
    mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    mWebView.setScrollbarFadingEnabled(false);
    mWebView.getSettings().setBuiltInZoomControls(true);
    mWebView.getSettings().setSupportZoom(true);
    mWebView.getSettings().setDomStorageEnabled(true);
    mWebView.getSettings().setDatabaseEnabled(true);
    // Allows third-party cookies for this WebView only.
    CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
  }

  private void setCookies(final String url, final String cookieUrl, final ArrayList<String> cookies) {
    // Skipped unless a cookie URL and at least one cookie are both given. The analytics cookie
    // further down is set either way.
    if (cookieUrl != null && !CollectionUtilsKt.isNullOrEmpty(cookies)) {
      final CookieManager cookieManager = CookieManager.getInstance();

      cookieManager.setAcceptCookie(true);

      // getCookie returns null when nothing is stored. The null becomes "" so the emptiness check
      // below still works.
      final String webviewCookie = cookieManager.getCookie(cookieUrl) == null ? "" : cookieManager.getCookie(cookieUrl);
      if (!TextToolsKt.isNullOrEmpty(webviewCookie)) {
        // If cookieUrl already has any cookie, the whole store is cleared for every domain, so the
        // passed list replaces the earlier session.
        cookieManager.removeAllCookie();
      }

      // The two default cookies go in before the passed ones, so a passed cookie with the same
      // name and a different value overwrites a default.
      setDefaultCookies(cookieManager, cookieUrl);

      // Compared with the current store, which may just have been cleared, not with the snapshot.
      for (final String newCookie : cookies) {
        final String storedCookie = cookieManager.getCookie(cookieUrl);
        // A cookie string that already appears as a substring of the stored header is skipped. For
        // example, passing "a=1" twice stores it once.
        if (storedCookie == null || !storedCookie.contains(newCookie)) {
          cookieManager.setCookie(cookieUrl, newCookie);
        }
      }
      Timber.d("webview url %s cookies count %d ", cookieUrl, cookies.size());
      // flush writes the cookie store to persistent storage.
      cookieManager.flush();
    }

    // The analytics cookie is keyed by the host of the loaded URL, not by cookieUrl, so it reaches
    // the page even when no cookie list was given.
    String domain = Uri.parse(url).getHost();
    // Exactly one of the two analytics cookies is written, chosen each time setup runs.
    if (mAnalytics.isAnalyticsEnabled()) {
      CookieManager.getInstance().setCookie(domain, mAnalytics.getEnabledCookie());
    } else {
      CookieManager.getInstance().setCookie(domain, mAnalytics.getDisabledCookie());
    }
  }

  private void setDefaultCookies(final CookieManager cookieManager, final String url) {
    // The defaults are keyed by cookieUrl, which is the same key the passed cookies use.
    cookieManager.setCookie(url, "appaccess=1;");
    cookieManager.setCookie(url, "policy=1;");
  }

  /**
   * Both callbacks only report to the presenter and leave navigation to the default WebViewClient
   * behaviour.
   */
  private WebViewClient mWebViewClient = new WebViewClient() {
    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      mPresenter.onPageLoadingStarted();
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
      super.onPageFinished(view, url);
      mPresenter.onPageLoadingEnded();
    }
  };
  //endregion
}
