/*
 * Assembles a NavigationRepository from four collaborators: an OldApiService, a
 * DefaultParamsRepository, a StoriesNavigationTree and a UserStorage, each drawn from its own
 * provider when get is called. The module's providesNavigationRepository receives them in that
 * fixed order, and a null return becomes a NullPointerException, so get never returns null. create
 * is the plain construction path, while proxyProvidesNavigationRepository takes ready instances
 * and skips the null check.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.OldApiService;
import com.esprit.espritapp.data.persistence.StoriesNavigationTree;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.domain.repository.NavigationRepository;
import com.esprit.espritapp.domain.repository.UserStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesNavigationRepositoryFactory implements Factory<NavigationRepository> {
  private final RepositoryModule module;
  private final Provider<OldApiService> serviceProvider;
  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;
  private final Provider<StoriesNavigationTree> storiesNavigationTreeProvider;
  private final Provider<UserStorage> userStorageProvider;

  public RepositoryModule_ProvidesNavigationRepositoryFactory(RepositoryModule module, Provider<OldApiService> serviceProvider, Provider<DefaultParamsRepository> defaultParamsRepositoryProvider, Provider<StoriesNavigationTree> storiesNavigationTreeProvider, Provider<UserStorage> userStorageProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
    this.storiesNavigationTreeProvider = storiesNavigationTreeProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public NavigationRepository get() {
    // The four providers are read left to right in argument order; if any of them throws, the
    // module method is never reached and no repository is built.
    NavigationRepository provided = module.providesNavigationRepository(serviceProvider.get(), defaultParamsRepositoryProvider.get(), storiesNavigationTreeProvider.get(), userStorageProvider.get());
    // Enforces the non-nullable contract: a module method that returns null fails here at lookup
    // time rather than later where the repository is used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<NavigationRepository> create(RepositoryModule module, Provider<OldApiService> serviceProvider, Provider<DefaultParamsRepository> defaultParamsRepositoryProvider, Provider<StoriesNavigationTree> storiesNavigationTreeProvider, Provider<UserStorage> userStorageProvider) {
    return new RepositoryModule_ProvidesNavigationRepositoryFactory(module, serviceProvider, defaultParamsRepositoryProvider, storiesNavigationTreeProvider, userStorageProvider);
  }

  /** Proxies {@link RepositoryModule#providesNavigationRepository} */
  public static NavigationRepository proxyProvidesNavigationRepository(RepositoryModule instance, OldApiService service, DefaultParamsRepository defaultParamsRepository, StoriesNavigationTree storiesNavigationTree, UserStorage userStorage) {
    return instance.providesNavigationRepository(service, defaultParamsRepository, storiesNavigationTree, userStorage);
  }
}
