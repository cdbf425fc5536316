/*
 * Lets Dagger build a FilterPresenter through PresenterModule. Four providers are stored at
 * construction. get() asks each provider for a value, in the module method's parameter order,
 * hands them to provideFilterPresenter and guards the result against null. create() is a static
 * shortcut for the constructor, and the proxy calls the module method directly with arguments the
 * caller already holds.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetProductOverviewMetadataUseCase;
import com.esprit.espritapp.domain.repository.FilterRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.view.filter.FilterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideFilterPresenterFactory
    implements Factory<FilterPresenter> {
  /**
   * This is the module object whose provideFilterPresenter does the actual construction. It must
   * not be null, since get() dereferences it on every call.
   */
  private final PresenterModule module;

  private final Provider<GetProductOverviewMetadataUseCase>
      getProductOverviewMetadataUseCaseProvider;

  private final Provider<FilterRepository> filterRepositoryProvider;

  private final Provider<ViewModelMapper> viewModelMapperProvider;

  private final Provider<Analytics> analyticsProvider;

  public PresenterModule_ProvideFilterPresenterFactory(
      PresenterModule module,
      Provider<GetProductOverviewMetadataUseCase> getProductOverviewMetadataUseCaseProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<ViewModelMapper> viewModelMapperProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.getProductOverviewMetadataUseCaseProvider = getProductOverviewMetadataUseCaseProvider;
    this.filterRepositoryProvider = filterRepositoryProvider;
    this.viewModelMapperProvider = viewModelMapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FilterPresenter get() {
    // Each call reads all four providers and calls the module again, so this factory alone returns
    // a new FilterPresenter every time. Any reuse under @ActivityScope has to happen outside this
    // factory.
    return Preconditions.checkNotNull(
        module.provideFilterPresenter(
            getProductOverviewMetadataUseCaseProvider.get(),
            filterRepositoryProvider.get(),
            viewModelMapperProvider.get(),
            analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor. The providers are listed in the order the constructor takes them,
   * which is the order the module method's parameters follow.
   */
  public static Factory<FilterPresenter> create(
      PresenterModule module,
      Provider<GetProductOverviewMetadataUseCase> getProductOverviewMetadataUseCaseProvider,
      Provider<FilterRepository> filterRepositoryProvider,
      Provider<ViewModelMapper> viewModelMapperProvider,
      Provider<Analytics> analyticsProvider) {
    return new PresenterModule_ProvideFilterPresenterFactory(
        module,
        getProductOverviewMetadataUseCaseProvider,
        filterRepositoryProvider,
        viewModelMapperProvider,
        analyticsProvider);
  }

  /** Proxies {@link PresenterModule#provideFilterPresenter(GetProductOverviewMetadataUseCase, FilterRepository, ViewModelMapper, Analytics)}. */
  public static FilterPresenter proxyProvideFilterPresenter(
      PresenterModule instance,
      GetProductOverviewMetadataUseCase gpomuc,
      FilterRepository repository,
      ViewModelMapper mapper,
      Analytics analytics) {
    // Bypasses the providers and the null check; the caller supplies every argument.
    return instance.provideFilterPresenter(gpomuc, repository, mapper, analytics);
  }
}
