package com.esprit.espritapp.presentation.di.qualifier;

import javax.inject.Qualifier;

/**
 * API specific qualifier annotation.
 */
@Qualifier
public @interface ApiDefault {}
