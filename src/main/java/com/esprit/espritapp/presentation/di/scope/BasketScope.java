package com.esprit.espritapp.presentation.di.scope;

import javax.inject.Scope;

/**
 * A Basket specific scope.
 */
@Scope
public @interface BasketScope {}
