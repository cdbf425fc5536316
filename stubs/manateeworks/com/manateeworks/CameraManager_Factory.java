// Stand-in for the Manatee Works barcode scanner SDK (not served by Maven Central): the Dagger factory of its @Inject CameraManager, in the shape of the committed Dagger 2.13 factories.
package com.manateeworks;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new CameraManager with the Context the provider returns at
 * that moment, so nothing is cached here.
 */
public final class CameraManager_Factory implements Factory<CameraManager> {
  private final Provider<Context> contextProvider;

  public CameraManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CameraManager get() {
    return new CameraManager(contextProvider.get());
  }

  public static Factory<CameraManager> create(Provider<Context> contextProvider) {
    return new CameraManager_Factory(contextProvider);
  }
}
