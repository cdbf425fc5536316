/*
 * Lifecycle contract for presenters: attaching and detaching a view, plus setup, start, pause and
 * resume hooks, all annotated for the UI thread.
 */
package com.esprit.espritapp.presentation.base;

import android.support.annotation.UiThread;

public interface MvpPresenter<V extends MvpView> {

    @UiThread public void attachView(final V view);

    @UiThread public void detachView();

    @UiThread public void setup();

    @UiThread public void start();

    @UiThread public void pause();

    @UiThread public void resume();
}
