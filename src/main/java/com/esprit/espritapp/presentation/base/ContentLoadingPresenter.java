package com.esprit.espritapp.presentation.base;

/**
 * Base presenter class helping switching between loading, empty and content views
 *
 * @param <V> The type of the {@link ContentLoadingView} the presenter will interact with.
 */
public abstract class ContentLoadingPresenter<V extends ContentLoadingView> extends MvpBasePresenter<V> {

    /**
     * Hides all three views so nothing shows until a show method runs. Needs an attached view,
     * since getView throws otherwise.
     */
    @Override public void setup() {
        super.setup();
        getView().setContentLoadingVisibility(false);
        getView().setContentVisibility(false);
        getView().setEmptyViewVisibility(false);
    }

    /**
     * Each show method leaves exactly one of the loading, content and empty views visible.
     */
    protected void showContentLoading() {
        getView().setContentLoadingVisibility(true);
        getView().setContentVisibility(false);
        getView().setEmptyViewVisibility(false);
    }

    protected void showEmpty() {
        getView().setContentLoadingVisibility(false);
        getView().setContentVisibility(false);
        getView().setEmptyViewVisibility(true);
    }

    protected void showContent() {
        getView().setEmptyViewVisibility(false);
        getView().setContentVisibility(true);
        getView().setContentLoadingVisibility(false);
    }
}
