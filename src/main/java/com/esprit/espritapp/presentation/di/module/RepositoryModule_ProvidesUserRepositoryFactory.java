/*
 * Puts together a UserRepository from an OldApiService, a DefaultParamsRepository, a UserStorage
 * and a LocaleStorage, each pulled from its own provider when get runs. The module's
 * providesUserRepository receives them in that order, and a null result becomes a
 * NullPointerException. create constructs the factory from the module and the four providers, and
 * proxyProvidesUserRepository forwards ready instances to the same module method, skipping the
 * null check.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.OldApiService;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.domain.repository.LocaleStorage;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesUserRepositoryFactory implements Factory<UserRepository> {
  private final RepositoryModule module;
  /**
   * Supplies the OldApiService; the constructor and create take the providers in the same order as
   * the module method's parameters, so adding a dependency means changing all three.
   */
  private final Provider<OldApiService> serviceProvider;
  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<LocaleStorage> localeStorageProvider;

  public RepositoryModule_ProvidesUserRepositoryFactory(RepositoryModule module, Provider<OldApiService> serviceProvider, Provider<DefaultParamsRepository> defaultParamsRepositoryProvider, Provider<UserStorage> userStorageProvider, Provider<LocaleStorage> localeStorageProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
    this.userStorageProvider = userStorageProvider;
    this.localeStorageProvider = localeStorageProvider;
  }

  @Override
  public UserRepository get() {
    // Providers are invoked in argument order (service, default params, user storage, locale
    // storage), so if an earlier one throws, the later ones are never asked.
    UserRepository provided = module.providesUserRepository(serviceProvider.get(), defaultParamsRepositoryProvider.get(), userStorageProvider.get(), localeStorageProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserRepository> create(RepositoryModule module, Provider<OldApiService> serviceProvider, Provider<DefaultParamsRepository> defaultParamsRepositoryProvider, Provider<UserStorage> userStorageProvider, Provider<LocaleStorage> localeStorageProvider) {
    return new RepositoryModule_ProvidesUserRepositoryFactory(module, serviceProvider, defaultParamsRepositoryProvider, userStorageProvider, localeStorageProvider);
  }

  /** Proxies {@link RepositoryModule#providesUserRepository} */
  public static UserRepository proxyProvidesUserRepository(RepositoryModule instance, OldApiService service, DefaultParamsRepository defaultParamsRepository, UserStorage userStorage, LocaleStorage localeStorage) {
    return instance.providesUserRepository(service, defaultParamsRepository, userStorage, localeStorage);
  }
}
