/*
 * Supplies a ContentRepository by calling RepositoryModule.providesContentRepository with five
 * dependencies drawn from providers: an OldApiService, a SpecialsService, an AppContent, a
 * DefaultParamsRepository and a UserStorage. Construction only records the module and providers,
 * so none of the five is created until get() is called. Each get() resolves all five again and
 * calls the module again, leaving any reuse to the module or to code that wraps this factory.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.OldApiService;
import com.esprit.espritapp.data.repository.AppContent;
import com.esprit.espritapp.data.service.SpecialsService;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.domain.repository.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesContentRepositoryFactory implements Factory<ContentRepository> {
  private final RepositoryModule module;

  private final Provider<OldApiService> serviceProvider;

  private final Provider<SpecialsService> specialsServiceProvider;

  private final Provider<AppContent> appContentProvider;

  private final Provider<DefaultParamsRepository> defaultParamsRepositoryProvider;

  private final Provider<UserStorage> userStorageProvider;

  public RepositoryModule_ProvidesContentRepositoryFactory(RepositoryModule module,
      Provider<OldApiService> serviceProvider,
      Provider<SpecialsService> specialsServiceProvider,
      Provider<AppContent> appContentProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider,
      Provider<UserStorage> userStorageProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.specialsServiceProvider = specialsServiceProvider;
    this.appContentProvider = appContentProvider;
    this.defaultParamsRepositoryProvider = defaultParamsRepositoryProvider;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public ContentRepository get() {
    // The five providers are asked left to right, OldApiService first and UserStorage last, so a
    // provider that throws stops the later ones from being asked. A null module result becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providesContentRepository(serviceProvider.get(), specialsServiceProvider.get(), appContentProvider.get(), defaultParamsRepositoryProvider.get(), userStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContentRepository> create(RepositoryModule module,
      Provider<OldApiService> serviceProvider,
      Provider<SpecialsService> specialsServiceProvider,
      Provider<AppContent> appContentProvider,
      Provider<DefaultParamsRepository> defaultParamsRepositoryProvider,
      Provider<UserStorage> userStorageProvider) {
    // Same result as the constructor, returned as Factory<ContentRepository>.
    return new RepositoryModule_ProvidesContentRepositoryFactory(module, serviceProvider, specialsServiceProvider, appContentProvider, defaultParamsRepositoryProvider, userStorageProvider);
  }

  /** Proxies {@link RepositoryModule#providesContentRepository(OldApiService, SpecialsService, AppContent, DefaultParamsRepository, UserStorage)}. */
  public static ContentRepository proxyProvidesContentRepository(RepositoryModule instance,
      OldApiService service, SpecialsService specialsService, AppContent appContent,
      DefaultParamsRepository defaultParamsRepository, UserStorage userStorage) {
    // Forwards already-built dependencies in the module's parameter order and returns the result
    // without checking it for null.
    return instance.providesContentRepository(service, specialsService, appContent, defaultParamsRepository, userStorage);
  }
}
