/*
 * Contract for fragments that react to back stack changes and may consume back presses.
 */
package com.esprit.espritapp.presentation.base;

public abstract interface BackstackFragment {

    public abstract void onBackStackChanged();

    public abstract boolean handleBackButton();

    public abstract String getTag();

}
