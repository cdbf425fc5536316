/*
 * Hosts a WebView inside one shared layout and drives its toolbar from the window title and a
 * style that subclasses choose. onCreateView inflates the layout, binds the progress bar, loading
 * view, toolbar and WebView, and then sets the toolbar before configureHeader runs. updateTitle
 * stores a new title and reapplies the same style, so the toolbar follows title changes. Back
 * presses step through the WebView's history, and onStop halts loading and resets the analytics
 * content id.
 */
package com.esprit.espritapp.browser;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.esprit.espritapp.R;
import com.esprit.espritapp.presentation.base.AbstractFragment;

import timber.log.Timber;

public abstract class BaseWebViewFragment extends AbstractFragment {

    protected @BindView(R.id.progressBarHorizontal)
    ProgressBar progressBarHorizontal;
    protected @BindView(R.id.rl_loading_view)
    View mLoadingView;
    protected @BindView(R.id.fragment_toolbar)
    Toolbar mToolbar;
    protected
    @BindView(R.id.webView)
    WebView webView;

    public BaseWebViewFragment() {
        // Required empty public constructor
        Timber.d("AppBrowserFragment()");
    }

    /**
     * BACK and CLOSE show the title with a navigation icon that triggers the activity's back
     * press, TITLE shows only the title, and NONE hides the toolbar.
     */
    public enum ToolbarStyle {
        BACK,
        CLOSE,
        TITLE,
        NONE;
    }

    /**
     * The default keeps the toolbar hidden, so a subclass must override this to get a visible
     * style.
     */
    protected ToolbarStyle getToolbarStyle() {
        return ToolbarStyle.NONE;
    }

    /**
     * Subclasses must call super, which sets activity, context and mRootView and binds the views before
     * they are used.
     */
    @Override
    @CallSuper
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        Timber.d("onCreate: ");

        // activity has to be set first because context is read from it on the next line.
        this.activity = getActivity();
        this.context = activity.getBaseContext();

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        this.mRootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        // bind views
        ButterKnife.bind(this, mRootView);

        setToolbar(getToolbarStyle());

        // Returning true consumes every touch that reaches the root view, after dismissing the
        // keyboard.
        this.mRootView.setOnTouchListener((v, event) -> {
            Timber.d("onTouch: ");
            hideKeyboard(this.activity);
            return true;
        });

        configureHeader();

        // Both loading indicators start hidden until something shows them.
        this.mLoadingView.setVisibility(View.GONE);
        // hide the progress bar
        progressBarHorizontal.setVisibility(View.GONE);

        return mRootView;
    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        // Loading is stopped before super.onStop so the page does not keep loading while the
        // fragment is stopped.
        this.webView.stopLoading();
        // reset the analytics content id
        this.analyticsResetContentId();
        super.onStop();
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();

        Timber.d("onBackStackChanged");
    }

    @Override
    public boolean handleBackButton() {
        // Returns false when there is no WebView history, leaving the caller to do its normal back
        // handling.
        boolean handled = false;
        Timber.d("handleBackButton");
        if (this.webView.canGoBack()) {
            // go back on the web view history
            this.webView.goBack();
            handled = true;
        }
        return handled;
    }

    private void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    private void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    private void setupToolbar(String title) {
        // -1 means "no icon" and is checked in the two-argument overload.
        setupToolbar(title, -1);
    }

    private void setupToolbar(String title, @DrawableRes int iconRes) {
        mToolbar.setTitle(title);

        // With -1, any earlier navigation icon and listener stay as they were.
        if (iconRes != -1) {
            mToolbar.setNavigationIcon(iconRes);
            mToolbar.setNavigationOnClickListener(view -> getActivity().onBackPressed());
        }
    }

    protected void updateTitle(String title) {
        setWindowTitle(title);
        setToolbar(getToolbarStyle());
    }

    private void setToolbar(ToolbarStyle style) {
        // A null or empty title hides the toolbar whatever the style, e.g. TITLE with "" gives a
        // hidden toolbar.
        String title = getWindowTitle();

        if (TextUtils.isEmpty(title)) {
            hideToolbar();
        } else {
            switch (style) {
                case BACK:
                    setupToolbar(title, R.drawable.abc_ic_ab_back_material);
                    showToolbar();
                    break;
                case CLOSE:
                    setupToolbar(title, R.drawable.icon_close);
                    showToolbar();
                    break;
                case TITLE:
                    setupToolbar(title);
                    showToolbar();
                    break;
                default:
                    hideToolbar();
            }
        }
    }
}
