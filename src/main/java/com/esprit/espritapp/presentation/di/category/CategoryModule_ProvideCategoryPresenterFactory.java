/*
 * Factory for CategoryPresenter that holds one Provider for each parameter of
 * CategoryModule.provideCategoryPresenter. Each get() asks all five providers for values in
 * parameter order: use case, local config, user repository, mapper, then analytics. It passes them
 * to the module and throws if the module returns null. The constructor and create() build the same
 * object. The static proxy skips both the providers and the null check.
 */
package com.esprit.espritapp.presentation.di.category;

import com.esprit.espritapp.domain.interactor.GetCategoriesUseCase;
import com.esprit.espritapp.domain.repository.LocalConfigRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.view.category.CategoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryModule_ProvideCategoryPresenterFactory implements Factory<CategoryPresenter> {
  private final CategoryModule module;

  private final Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider;

  private final Provider<LocalConfigRepository> localConfigRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ViewModelMapper> viewModelMapperProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public CategoryModule_ProvideCategoryPresenterFactory(CategoryModule module, Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider, Provider<LocalConfigRepository> localConfigRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ViewModelMapper> viewModelMapperProvider, Provider<Analytics> analyticsProvider) {  
    this.module = module;
    this.getCategoriesUseCaseProvider = getCategoriesUseCaseProvider;
    this.localConfigRepositoryProvider = localConfigRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelMapperProvider = viewModelMapperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CategoryPresenter get() {    
    // The arguments are evaluated left to right, so if one provider throws, the later ones are
    // never queried and no presenter is made. checkNotNull returns its argument unchanged when it
    // is not null.
    return Preconditions.checkNotNull(
        module.provideCategoryPresenter(
            getCategoriesUseCaseProvider.get(), localConfigRepositoryProvider.get(), userRepositoryProvider.get(), viewModelMapperProvider.get(), analyticsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor, typed as Factory so callers depend only on the
   * interface.
   */
  public static Factory<CategoryPresenter> create(CategoryModule module, Provider<GetCategoriesUseCase> getCategoriesUseCaseProvider, Provider<LocalConfigRepository> localConfigRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ViewModelMapper> viewModelMapperProvider, Provider<Analytics> analyticsProvider) {    
    return new CategoryModule_ProvideCategoryPresenterFactory(module, getCategoriesUseCaseProvider, localConfigRepositoryProvider, userRepositoryProvider, viewModelMapperProvider, analyticsProvider);
  }

  /** Proxies {@link CategoryModule#provideCategoryPresenter(GetCategoriesUseCase, LocalConfigRepository, UserRepository, ViewModelMapper, Analytics)}. */
  public static CategoryPresenter proxyProvideCategoryPresenter(CategoryModule instance, GetCategoriesUseCase gcuc, LocalConfigRepository localConfigRepository, UserRepository userRepository, ViewModelMapper viewModelMapper, Analytics analytics) {    
    // Passes the arguments straight through; unlike get(), a null from the module is returned as
    // is.
    return instance.provideCategoryPresenter(gcuc, localConfigRepository, userRepository, viewModelMapper, analytics);
  }
}
