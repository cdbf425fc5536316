package com.esprit.espritapp.presentation.di.scope;

import javax.inject.Scope;

/**
 * An {@link android.app.Fragment Fragment} specific scope.
 */
@Scope
public @interface FragmentScope {}
