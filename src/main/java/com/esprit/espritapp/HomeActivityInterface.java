package com.esprit.espritapp;

import com.esprit.espritapp.presentation.di.mainactivity.MainActivitySubComponent;

/**
 * What the fragments and widgets hosted in the home screen need from their activity.
 */
public interface HomeActivityInterface {

    MainActivitySubComponent getMainActivitySubComponent();

    void handleNavigationAction(String navigationAction);
}
