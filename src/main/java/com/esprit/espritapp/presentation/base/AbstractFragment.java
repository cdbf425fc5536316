/*
 * Base fragment that takes its content repository, analytics and image loader from the application
 * component in onCreate, and keeps a window title and header type that survive recreation through
 * the saved state bundle. Subclasses hook into stopping through unsubscribeLoaders and into banner
 * loading through onPageLoaded, which loadImageforPage calls once the image load ends either way.
 * The back stack callbacks only log and report the back press as unhandled.
 */
package com.esprit.espritapp.presentation.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.esprit.espritapp.App;
import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.R;
import com.esprit.espritapp.data.image.ImageConfig;
import com.esprit.espritapp.data.image.ImageLoader;
import com.esprit.espritapp.domain.model.ContentObject;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.presentation.di.component.ApplicationComponent;

import timber.log.Timber;

public abstract class AbstractFragment extends BaseFragment implements BackstackFragment {

    private static final String WINDOW_TITLE_KEY = "WINDOW_TITLE_KEY";
    private static final String HEADER_TYPE_KEY = "HEADER_TYPE_KEY";

    protected View mRootView;
    protected Activity activity;
    public Context context;
    private String windowTitle = "";
    private String headerType = "";
    protected ContentRepository mContentRepository;
    protected ImageLoader mImageLoader;

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationComponent appComponent = App.getAppComponent();
        mContentRepository = appComponent.getContentRepository();
        // Analytics is assigned here as well as in BaseFragment.onViewCreated, so
        // analyticsResetContentId works before the view exists.
        mAnalytics = appComponent.getAnalytics();
        mImageLoader = appComponent.getImageLoader();

        // Only non-empty values are saved, so a missing key restores as null; hasTitle treats null
        // and empty alike, but getHeaderType can then return null.
        if (savedInstanceState != null) {
            Timber.v("Restoring fragment instance state %s", this.getClass());
            setWindowTitle(savedInstanceState.getString(WINDOW_TITLE_KEY));
            setHeaderType(savedInstanceState.getString(HEADER_TYPE_KEY));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs after the framework stop for every subclass, so loaders tied to the visible
        // lifetime end on each stop.
        unsubscribeLoaders();
    }

    // method used to unsubscribe observable that are used to load content onStop.
    protected void unsubscribeLoaders() {
        // override it
    }

    public String getWindowTitle() {
        return windowTitle;
    }

    /**
     * True only for a non-null, non-empty title.
     */
    public boolean hasTitle() {
        return ! TextUtils.isEmpty(windowTitle);
    }

    public String getHeaderType() {
        return headerType;
    }

    public void setWindowTitle(String windowTitle) {
        Timber.d("Setting window title to %s", windowTitle);
        this.windowTitle = windowTitle;
    }

    public void setHeaderType(String headerType) {
        Timber.d("Setting header type to %s", headerType);
        this.headerType = headerType;
    }

    protected void configureHeader() {
        Timber.d("configureHeader");
    }

    public MainActivity getMainActivity(){
        // Casts without a check, so a host that is not a MainActivity throws ClassCastException.
        return (MainActivity) activity;
    }

    /**
     * Does nothing when no view in the activity's window has focus, because the window token comes
     * from the focused view.
     */
    public static void hideKeyboard(Activity activity) {
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getWindow().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackStackChanged() {
        Timber.d("onBackStackChanged");
    }

    @Override
    public boolean handleBackButton() {
        Timber.d("handleBackButton");
        // Returning false tells the caller that this fragment did not consume the back press.
        return false;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(getWindowTitle())){
            Timber.v("Saving fragment instance state %s", this.getClass());
            outState.putString(WINDOW_TITLE_KEY, getWindowTitle());
        }
        if (!TextUtils.isEmpty(getHeaderType())){
            outState.putString(HEADER_TYPE_KEY, getHeaderType());
        }
    }

    /**
     * Clears the page name held by analytics; mAnalytics is only set from onCreate on, so call
     * this after onCreate.
     */
    public void analyticsResetContentId() {
        Timber.d("analyticsResetContentId");
        mAnalytics.clearPageName();
    }

    protected void onPageLoaded(ContentObject page) {
        // override me to execute code when page image has been loaded
    }

    /**
     * Loads the large image URL into target with a placeholder drawable, and onPageLoaded runs
     * after both success and failure.
     */
    protected void loadImageforPage(ContentObject page, final ImageView target) {
        // builds the image config.
        ImageConfig imageConfig = new ImageConfig.Builder().setUrl(page.getUrlImageLarge())
                .setPlaceholder(ResourcesCompat.getDrawable(getResources(), R.drawable.banner_placeholder, null))
                .setCallback(new ImageLoader.ImageLoaderCallback() {
                    @Override
                    public void onSuccess() {
                        onPageLoaded(page);
                    }

                    @Override
                    public void onFailure() {
                        // Sets the placeholder on failure so that the target shows it after a
                        // failed load.
                        target.setImageResource(R.drawable.banner_placeholder);
                        onPageLoaded(page);
                    }
                }).
                        setTarget(target).
                        build();

        mImageLoader.load(imageConfig);
    }

}
