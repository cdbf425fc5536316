package com.esprit.espritapp.presentation.di.qualifier;

import javax.inject.Qualifier;

/**
 * The specific cache qualifier annotation.
 */
@Qualifier
public @interface BannersCache {}
