package com.esprit.espritapp.presentation.di.scope;

import javax.inject.Scope;

/**
 * A Widgets specific scope.
 */
@Scope
public @interface WidgetScope {
}
