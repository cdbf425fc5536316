/*
 * Base for MVP fragments hosted in the main activity: on attach it checks that the host implements
 * HomeActivityInterface and stores it, then forwards sub-component lookups and navigation actions
 * to that host.
 */
package com.esprit.espritapp.presentation.base;

import android.content.Context;

import com.esprit.espritapp.HomeActivityInterface;
import com.esprit.espritapp.presentation.di.mainactivity.MainActivitySubComponent;

import timber.log.Timber;

/**
 * BaseFragment implementation for fragments that are hosted in main activity
 */
public abstract class BaseHomeFragment<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpBaseFragment<V, P> implements BackstackFragment {

    private HomeActivityInterface mHomeActivityInterface;

    @Override
    public void onBackStackChanged() {
        Timber.d("onBackStackChanged");
    }

    @Override
    public boolean handleBackButton() {
        Timber.d("handleBackButton");
        // Returning false leaves the back press to the host.
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        bindHomeActivity(context);
    }

    protected void bindHomeActivity(Context context) {
        // Attaching to any other host throws IllegalStateException, so misuse fails at attach time
        // rather than at the first forwarded call.
        if (!(context instanceof HomeActivityInterface)) {
            throw new IllegalStateException(
                    "BaseHomeFragment subclasses should be hosted in main activity");
        }
        setHomeActivity((HomeActivityInterface) context);
    }

    protected final void setHomeActivity(HomeActivityInterface homeActivityInterface) {
        mHomeActivityInterface = homeActivityInterface;
    }

    /**
     * The stored host is null until onAttach, so this method and handleNavigationAction must only
     * be called after attachment.
     */
    protected MainActivitySubComponent getMainActivitySubComponent() {
        return mHomeActivityInterface.getMainActivitySubComponent();
    }

    protected void handleNavigationAction(String navigationAction) {
        mHomeActivityInterface.handleNavigationAction(navigationAction);
    }
}
