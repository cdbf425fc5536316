/*
 * Supplies a UserStorage by taking a UserData from its provider and handing it to
 * PersistenceModule, which passes it to AppData and returns AppData's instance. Each get() call
 * repeats this with a UserData freshly requested from the provider.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.model.UserData;
import com.esprit.espritapp.domain.repository.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvidesUserStorageFactory implements Factory<UserStorage> {
  private final PersistenceModule module;

  private final Provider<UserData> userDataProvider;

  public PersistenceModule_ProvidesUserStorageFactory(
      PersistenceModule module, Provider<UserData> userDataProvider) {
    this.module = module;
    this.userDataProvider = userDataProvider;
  }

  @Override
  public UserStorage get() {
    // The UserData is fetched before the module runs, so AppData is always given it before the
    // storage is returned; a null result becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.providesUserStorage(userDataProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserStorage> create(
      PersistenceModule module, Provider<UserData> userDataProvider) {
    return new PersistenceModule_ProvidesUserStorageFactory(module, userDataProvider);
  }

  /** Proxies {@link PersistenceModule#providesUserStorage(UserData)}. */
  public static UserStorage proxyProvidesUserStorage(PersistenceModule instance, UserData userData) {
    // Takes the UserData directly and skips the null check applied in get().
    return instance.providesUserStorage(userData);
  }
}
