package com.esprit.espritapp.presentation.di.scope;

import javax.inject.Scope;

/**
 * An {@link android.app.Activity Activities} specific scope.
 */
@Scope
public @interface ActivityScope {}
