/*
 * Declares an empty Dagger module that adds no bindings to any graph.
 */
package com.esprit.espritapp.presentation.di.module;

import dagger.Module;

@Module
public class WidgetModule {
}
