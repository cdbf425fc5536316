/*
 * Supplies GetCategoryUseCase objects to Dagger by resolving a ComposedScheduler and a
 * CategoriesRepository from their providers and passing them to
 * CategoryOverviewModule.provideGetCategoryUseCase. Nothing is cached here, so each get builds
 * through the module again.
 */
package com.esprit.espritapp.presentation.di.categoryoverview;

import com.esprit.espritapp.domain.interactor.GetCategoryUseCase;
import com.esprit.espritapp.domain.repository.CategoriesRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryOverviewModule_ProvideGetCategoryUseCaseFactory implements Factory<GetCategoryUseCase> {
  private final CategoryOverviewModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  public CategoryOverviewModule_ProvideGetCategoryUseCaseFactory(
      CategoryOverviewModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public GetCategoryUseCase get() {
    // Scheduler is resolved before repository, matching the module method's parameter order; a
    // null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGetCategoryUseCase(schedulerProvider.get(), categoriesRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCategoryUseCase> create(
      CategoryOverviewModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    return new CategoryOverviewModule_ProvideGetCategoryUseCaseFactory(module, schedulerProvider, categoriesRepositoryProvider);
  }

  /** Proxies {@link CategoryOverviewModule#provideGetCategoryUseCase(ComposedScheduler, CategoriesRepository)}. */
  public static GetCategoryUseCase proxyProvideGetCategoryUseCase(
      CategoryOverviewModule instance, ComposedScheduler scheduler, CategoriesRepository repository) {
    // Direct call with ready values; unlike get, no null check is applied to the result.
    return instance.provideGetCategoryUseCase(scheduler, repository);
  }
}
