/*
 * Adapts LookbookModule.provideGetCategoryIdUseCase to a Factory. It holds the module and one
 * Provider per argument. On each get() it pulls the scheduler and the repository, passes them to
 * the module and rejects a null result. The static create method builds such a factory, and the
 * proxy method calls the module directly with arguments that are already resolved.
 */
package com.esprit.espritapp.presentation.di.lookbook;

import com.esprit.espritapp.domain.interactor.GetCategoryIdUseCase;
import com.esprit.espritapp.domain.repository.CategoriesRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LookbookModule_ProvideGetCategoryIdUseCaseFactory implements Factory<GetCategoryIdUseCase> {
  private final LookbookModule module;
  private final Provider<ComposedScheduler> composedSchedulerProvider;
  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  public LookbookModule_ProvideGetCategoryIdUseCaseFactory(
      LookbookModule module, Provider<ComposedScheduler> composedSchedulerProvider, Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.module = module;
    this.composedSchedulerProvider = composedSchedulerProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public GetCategoryIdUseCase get() {
    // Arguments are fetched left to right, scheduler first, and if either provider throws, the
    // module method never runs. Each call returns whatever the module builds, which here is a new
    // use case, since nothing is cached in this class.
    GetCategoryIdUseCase provided = module.provideGetCategoryIdUseCase(composedSchedulerProvider.get(), categoriesRepositoryProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetCategoryIdUseCase> create(
      LookbookModule module, Provider<ComposedScheduler> composedSchedulerProvider, Provider<CategoriesRepository> categoriesRepositoryProvider) {
    return new LookbookModule_ProvideGetCategoryIdUseCaseFactory(module, composedSchedulerProvider, categoriesRepositoryProvider);
  }

  public static GetCategoryIdUseCase proxyProvideGetCategoryIdUseCase(
      LookbookModule module, ComposedScheduler composedScheduler, CategoriesRepository categoriesRepository) {
    return module.provideGetCategoryIdUseCase(composedScheduler, categoriesRepository);
  }
}
