/*
 * Factory for CategoryOverviewFramePresenter backed by CategoryOverviewFrameModule. It keeps
 * providers for the product overview use case, the filter repository and analytics. Each get()
 * pulls one value from each, in that order, and passes them to
 * providesCategoryOverviewFramePresenter. It throws a NullPointerException with the message shown
 * if the module returns null. The constructor and create() build the same object. The static proxy
 * skips both the providers and the null check.
 */
package com.esprit.espritapp.presentation.di.categoryframe;

import com.esprit.espritapp.domain.interactor.GetProductOverviewUseCase;
import com.esprit.espritapp.domain.repository.FilterRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.view.categoryframe.CategoryOverviewFramePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryOverviewFrameModule_ProvidesCategoryOverviewFramePresenterFactory
    implements Factory<CategoryOverviewFramePresenter> {
  private final CategoryOverviewFrameModule module;

  private final Provider<GetProductOverviewUseCase> getProductOverviewUseCaseProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Stores the module and the three providers without calling them.
   */
  public CategoryOverviewFrameModule_ProvidesCategoryOverviewFramePresenterFactory(
      CategoryOverviewFrameModule module,
      Provider<GetProductOverviewUseCase> getProductOverviewUseCaseProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.getProductOverviewUseCaseProvider = getProductOverviewUseCaseProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CategoryOverviewFramePresenter get() {
    // The arguments are evaluated left to right, so a throwing use case provider stops the filter
    // and analytics providers from being queried. On success the presenter is returned unchanged
    // by checkNotNull.
    return Preconditions.checkNotNull(
        module.providesCategoryOverviewFramePresenter(
            getProductOverviewUseCaseProvider.get(),
            filterRepositoryProvider.get(),
            analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static builder equivalent to the constructor, returned through the Factory interface.
   */
  public static Factory<CategoryOverviewFramePresenter> create(
      CategoryOverviewFrameModule module,
      Provider<GetProductOverviewUseCase> getProductOverviewUseCaseProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new CategoryOverviewFrameModule_ProvidesCategoryOverviewFramePresenterFactory(
        module, getProductOverviewUseCaseProvider, filterRepositoryProvider, analyticsProvider);
  }

  /** Proxies {@link CategoryOverviewFrameModule#providesCategoryOverviewFramePresenter(GetProductOverviewUseCase, FilterRepository, Analytics)}. */
  public static CategoryOverviewFramePresenter proxyProvidesCategoryOverviewFramePresenter(
      CategoryOverviewFrameModule instance,
      GetProductOverviewUseCase gpouc,
      FilterRepository repository,
      Analytics analytics) {
    // Forwards straight to the module; unlike get(), a null result is returned without a check.
    return instance.providesCategoryOverviewFramePresenter(gpouc, repository, analytics);
  }
}
