/*
 * Dagger Factory that produces a GetCategoriesUseCase on each get() call. It pulls a
 * ComposedScheduler and a CategoriesRepository from their providers and passes them to
 * SubCategoryModule.provideGetCategoriesUseCase. The static create method wraps construction, and
 * the static proxy calls the module method directly with arguments that are already resolved,
 * skipping the providers.
 */
package com.esprit.espritapp.presentation.di.subcategory;

import com.esprit.espritapp.domain.interactor.GetCategoriesUseCase;
import com.esprit.espritapp.domain.repository.CategoriesRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubCategoryModule_ProvideGetCategoriesUseCaseFactory
    implements Factory<GetCategoriesUseCase> {
  private final SubCategoryModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<CategoriesRepository> categoriesRepositoryProvider;

  public SubCategoryModule_ProvideGetCategoriesUseCaseFactory(
      SubCategoryModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.categoriesRepositoryProvider = categoriesRepositoryProvider;
  }

  @Override
  public GetCategoriesUseCase get() {
    // Both providers are asked for a value on every call, and any caching depends on how the
    // component wraps this factory. A null from the module method fails here with a
    // NullPointerException that carries this message.
    return Preconditions.checkNotNull(
        module.provideGetCategoriesUseCase(schedulerProvider.get(), categoriesRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCategoriesUseCase> create(
      SubCategoryModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<CategoriesRepository> categoriesRepositoryProvider) {
    return new SubCategoryModule_ProvideGetCategoriesUseCaseFactory(
        module, schedulerProvider, categoriesRepositoryProvider);
  }

  /** Proxies {@link SubCategoryModule#provideGetCategoriesUseCase(ComposedScheduler,CategoriesRepository)}. */
  public static GetCategoriesUseCase proxyProvideGetCategoriesUseCase(
      SubCategoryModule instance,
      ComposedScheduler schedulerProvider,
      CategoriesRepository categoriesRepositoryProvider) {
    // Unlike get(), this path has no null check, so a null from the module method is returned
    // unchanged.
    return instance.provideGetCategoriesUseCase(schedulerProvider, categoriesRepositoryProvider);
  }
}
