/*
 * Supplies CategoryOverviewPresenter objects to Dagger by resolving four providers (use case,
 * filter repository, basket service, analytics) and handing the values to
 * CategoryOverviewModule.provideCategoryOverviewPresenter. create wires the module and providers,
 * and get does the work on each call. The class caches nothing itself: every get asks each
 * provider again and calls the module method again.
 */
package com.esprit.espritapp.presentation.di.categoryoverview;

import com.esprit.espritapp.domain.interactor.GetCategoryUseCase;
import com.esprit.espritapp.domain.repository.FilterRepository;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.view.categoryoverview.CategoryOverviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryOverviewModule_ProvideCategoryOverviewPresenterFactory implements Factory<CategoryOverviewPresenter> {
  private final CategoryOverviewModule module;

  private final Provider<GetCategoryUseCase> getCategoryUseCaseProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<BasketUpdateService> serviceProvider;

  private final Provider<Analytics> analyticsProvider;

  public CategoryOverviewModule_ProvideCategoryOverviewPresenterFactory(
      CategoryOverviewModule module,
      Provider<GetCategoryUseCase> getCategoryUseCaseProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<BasketUpdateService> serviceProvider,
      Provider<Analytics> analyticsProvider) {
    // Providers are stored unresolved, so no dependency is fetched until get runs.
    this.module = module;
    this.getCategoryUseCaseProvider = getCategoryUseCaseProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.serviceProvider = serviceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CategoryOverviewPresenter get() {
    // Values are pulled in the module method's parameter order; a null result from the module
    // makes checkNotNull throw a NullPointerException carrying this message, because the provider
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideCategoryOverviewPresenter(
            getCategoryUseCaseProvider.get(), filterRepositoryProvider.get(), serviceProvider.get(), analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the instance typed as Factory, so callers depend only on the get contract.
   */
  public static Factory<CategoryOverviewPresenter> create(
      CategoryOverviewModule module,
      Provider<GetCategoryUseCase> getCategoryUseCaseProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<BasketUpdateService> serviceProvider,
      Provider<Analytics> analyticsProvider) {
    return new CategoryOverviewModule_ProvideCategoryOverviewPresenterFactory(module, getCategoryUseCaseProvider, filterRepositoryProvider, serviceProvider, analyticsProvider);
  }

  /** Proxies {@link CategoryOverviewModule#provideCategoryOverviewPresenter(GetCategoryUseCase, FilterRepository, BasketUpdateService, Analytics)}. */
  public static CategoryOverviewPresenter proxyProvideCategoryOverviewPresenter(
      CategoryOverviewModule instance,
      GetCategoryUseCase gcuc,
      FilterRepository repository,
      BasketUpdateService service,
      Analytics analytics) {
    // Calls the module method directly with values the caller already has, skipping both the
    // providers and the null check that get applies.
    return instance.provideCategoryOverviewPresenter(gcuc, repository, service, analytics);
  }
}
