package com.esprit.espritapp.presentation.di.qualifier;

import javax.inject.Qualifier;

/**
 * The specific preferences qualifier annotation.
 */
@Qualifier
public @interface LocalConfigPreferences {}
