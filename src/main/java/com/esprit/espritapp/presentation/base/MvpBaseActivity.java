package com.esprit.espritapp.presentation.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Base activity of the MVP screens: attaches itself as the view of its presenter once the layout
 * is bound, and forwards the lifecycle (setup, start, resume, pause, detach) to the presenter.
 *
 * @param <V> the view interface the activity implements
 * @param <P> the presenter driving the screen
 */
public abstract class MvpBaseActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity {

    /**
     * @return the injected presenter; it must be set by injectMembers, which runs in onCreate.
     */
    protected abstract P getPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // BaseActivity injects, sets the layout and binds the views, so the presenter and the
        // bound views are ready when setup reaches the view.
        super.onCreate(savedInstanceState);
        getPresenter().attachView((V) this);
        getPresenter().setup();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getPresenter().start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().resume();
    }

    @Override
    protected void onPause() {
        getPresenter().pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Detaching disposes the presenter's subscriptions, so no callback reaches a destroyed view.
        getPresenter().detachView();
        super.onDestroy();
    }
}
