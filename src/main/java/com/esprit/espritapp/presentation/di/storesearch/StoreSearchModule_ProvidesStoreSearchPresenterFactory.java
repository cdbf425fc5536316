/*
 * Dagger factory for the StoreSearchPresenter. It stores the StoreSearchModule and seven
 * providers, one for each presenter dependency: the save and get last store search query use
 * cases, the nearest store and location use cases, the SMAC data repository, user storage and
 * analytics. Each get() resolves all seven providers and passes the values to
 * providesStoreSearchPresenter. It returns whatever that method gives back and rejects only null.
 */
package com.esprit.espritapp.presentation.di.storesearch;

import com.esprit.espritapp.domain.interactor.GetLastStoreSearchQueryUseCase;
import com.esprit.espritapp.domain.interactor.LocationUseCase;
import com.esprit.espritapp.domain.interactor.NearestStoreUseCase;
import com.esprit.espritapp.domain.interactor.SaveLastStoreSearchQueryUseCase;
import com.esprit.espritapp.domain.repository.SMACDataRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.view.storesearch.StoreSearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StoreSearchModule_ProvidesStoreSearchPresenterFactory implements Factory<StoreSearchPresenter> {
  /**
   * The same module instance serves every get() call, so any state the module holds is shared
   * across the presenters it builds.
   */
  private final StoreSearchModule module;

  private final Provider<SaveLastStoreSearchQueryUseCase> saveLastStoreSearchQueryUseCaseProvider;

  private final Provider<GetLastStoreSearchQueryUseCase> getLastStoreSearchQueryUseCaseProvider;

  private final Provider<NearestStoreUseCase> nearestStoreUseCaseProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  private final Provider<SMACDataRepository> smacDataRepositoryProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The constructor only stores the providers. Nothing is resolved until get() runs, so creating
   * this factory does not build any use case or repository.
   */
  public StoreSearchModule_ProvidesStoreSearchPresenterFactory(
      StoreSearchModule module,
      Provider<SaveLastStoreSearchQueryUseCase> saveLastStoreSearchQueryUseCaseProvider,
      Provider<GetLastStoreSearchQueryUseCase> getLastStoreSearchQueryUseCaseProvider,
      Provider<NearestStoreUseCase> nearestStoreUseCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<SMACDataRepository> smacDataRepositoryProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.saveLastStoreSearchQueryUseCaseProvider = saveLastStoreSearchQueryUseCaseProvider;
    this.getLastStoreSearchQueryUseCaseProvider = getLastStoreSearchQueryUseCaseProvider;
    this.nearestStoreUseCaseProvider = nearestStoreUseCaseProvider;
    this.locationUseCaseProvider = locationUseCaseProvider;
    this.smacDataRepositoryProvider = smacDataRepositoryProvider;
    this.userStorageProvider = userStorageProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public StoreSearchPresenter get() {
    // The providers are resolved in the order of the module method's parameters. If any of them
    // throws, no presenter is built. A null presenter from the module is rejected by checkNotNull
    // with NullPointerException and the given message, because the provides method is not
    // @Nullable.
    return Preconditions.checkNotNull(
        module.providesStoreSearchPresenter(
            saveLastStoreSearchQueryUseCaseProvider.get(),
            getLastStoreSearchQueryUseCaseProvider.get(),
            nearestStoreUseCaseProvider.get(),
            locationUseCaseProvider.get(),
            smacDataRepositoryProvider.get(),
            userStorageProvider.get(),
            analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator that forwards all eight arguments to the constructor in the same order. Every
   * provider has a distinct type, so a mismatch between the two parameter lists fails to compile.
   */
  public static Factory<StoreSearchPresenter> create(
      StoreSearchModule module,
      Provider<SaveLastStoreSearchQueryUseCase> saveLastStoreSearchQueryUseCaseProvider,
      Provider<GetLastStoreSearchQueryUseCase> getLastStoreSearchQueryUseCaseProvider,
      Provider<NearestStoreUseCase> nearestStoreUseCaseProvider,
      Provider<LocationUseCase> locationUseCaseProvider,
      Provider<SMACDataRepository> smacDataRepositoryProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<Analytics> analyticsProvider) {
    return new StoreSearchModule_ProvidesStoreSearchPresenterFactory(
        module,
        saveLastStoreSearchQueryUseCaseProvider,
        getLastStoreSearchQueryUseCaseProvider,
        nearestStoreUseCaseProvider,
        locationUseCaseProvider,
        smacDataRepositoryProvider,
        userStorageProvider,
        analyticsProvider);
  }
}
