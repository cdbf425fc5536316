/*
 * Factory that produces a GetCategoriesUseCase. It pulls a ComposedScheduler and a
 * CategoriesRepository from their providers and passes them to
 * CategoryModule.provideGetCategoriesUseCase. Each get() call reaches the module again, which
 * constructs a new use case. A null result is rejected with a NullPointerException.
 */
package com.esprit.espritapp.presentation.di.category;

import com.esprit.espritapp.domain.interactor.GetCategoriesUseCase;
import com.esprit.espritapp.domain.repository.CategoriesRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryModule_ProvideGetCategoriesUseCaseFactory implements Factory<GetCategoriesUseCase> {
  private final CategoryModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  /**
   * Keeps both providers unresolved until get().
   */
  public CategoryModule_ProvideGetCategoriesUseCaseFactory(CategoryModule module, Provider<ComposedScheduler> schedulerProvider, Provider<CategoriesRepository> categoriesRepositoryProvider) {  
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public GetCategoriesUseCase get() {    
    // The scheduler is fetched before the repository, matching the module method's parameter
    // order.
    return Preconditions.checkNotNull(
        module.provideGetCategoriesUseCase(schedulerProvider.get(), categoriesRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCategoriesUseCase> create(CategoryModule module, Provider<ComposedScheduler> schedulerProvider, Provider<CategoriesRepository> categoriesRepositoryProvider) {    
    return new CategoryModule_ProvideGetCategoriesUseCaseFactory(module, schedulerProvider, categoriesRepositoryProvider);
  }

  /** Proxies {@link CategoryModule#provideGetCategoriesUseCase(ComposedScheduler, CategoriesRepository)}. */
  public static GetCategoriesUseCase proxyProvideGetCategoriesUseCase(CategoryModule instance, ComposedScheduler scheduler, CategoriesRepository repository) {    
    // Direct call into the module for callers that already hold both dependencies; no null check
    // is applied.
    return instance.provideGetCategoriesUseCase(scheduler, repository);
  }
}
