/*
 * Shares one stateless factory through create, while each get call builds a separate AppContent
 * that needs no dependencies.
 */
package com.esprit.espritapp.data.repository;

import dagger.internal.Factory;

public final class AppContent_Factory implements Factory<AppContent> {
  private static final AppContent_Factory INSTANCE = new AppContent_Factory();

  @Override
  public AppContent get() {
    return new AppContent();
  }

  public static Factory<AppContent> create() {
    return INSTANCE;
  }
}
