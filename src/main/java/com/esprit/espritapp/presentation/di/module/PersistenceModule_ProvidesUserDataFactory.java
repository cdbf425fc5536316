/*
 * Supplies a UserData by calling PersistenceModule.providesUserData on each get() call; the
 * factory keeps no instance.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.model.UserData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvidesUserDataFactory implements Factory<UserData> {
  private final PersistenceModule module;

  public PersistenceModule_ProvidesUserDataFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public UserData get() {
    // Rejects a null result from the module with a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesUserData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserData> create(PersistenceModule module) {
    return new PersistenceModule_ProvidesUserDataFactory(module);
  }

  /** Proxies {@link PersistenceModule#providesUserData()}. */
  public static UserData proxyProvidesUserData(PersistenceModule instance) {
    // Calls the module directly and skips the null check done in get().
    return instance.providesUserData();
  }
}
