/*
 * Keeps one attached view and one container of subscriptions for a presenter. attachView must run
 * before getView, and detachView disposes every subscription tracked through handleDisposable
 * before dropping the view, so later getView calls throw until a view is attached again.
 */
package com.esprit.espritapp.presentation.base;

import android.support.annotation.UiThread;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class MvpBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private V mView;

    /**
     * Collects the disposables passed to handleDisposable so detachView can cancel them all
     * together.
     */
    private final CompositeDisposable mCompositeDisposable;

    public MvpBasePresenter() {
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override @UiThread public void attachView(final V view) {
        mView = view;
    }

    @Override @UiThread public void detachView() {
        // clear disposes every tracked subscription and leaves the container usable, so the same
        // presenter can be attached and detached again.
        mCompositeDisposable.clear();
        mView = null;
    }

    @Override public void setup() { }

    @Override public void start() { }

    @Override public void resume() { }

    @Override public void pause() { }

    @UiThread public V getView() {
        // Fails fast with an exception instead of returning null, both before the first attachView
        // and after detachView.
        if (!isViewAttached()) {
            throw new IllegalStateException("View is not attached");
        }

        return mView;
    }

    @UiThread public boolean isViewAttached() {
        return mView != null;
    }

    public Disposable handleDisposable(Disposable disposable) {
        // A null disposable is returned unchanged and not tracked.
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
        return disposable;
    }

    protected void disposeAndClear(Disposable disposable) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
            // delete only removes the entry without disposing it, which is why the explicit
            // dispose call comes first.
            mCompositeDisposable.delete(disposable);
        }
    }
}
