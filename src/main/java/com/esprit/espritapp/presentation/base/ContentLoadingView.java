/*
 * Declares the three visibility switches a presenter flips to move a screen between its loading,
 * content and empty states.
 */
package com.esprit.espritapp.presentation.base;

public interface ContentLoadingView extends MvpView {

    void setContentLoadingVisibility(boolean visibility);

    void setContentVisibility(boolean visibility);

    void setEmptyViewVisibility(boolean visibility);
}
