/*
 * Supplies a GetProductColorsUseCase by taking a scheduler and a product repository from their
 * providers and passing them to UseCaseModule.provideGetProductColorsUseCase. get() performs the
 * lookups, create wraps the constructor, and the proxy method calls the module with dependencies
 * the caller already holds.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetProductColorsUseCase;
import com.esprit.espritapp.domain.repository.ProductRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetProductColorsUseCaseFactory implements Factory<GetProductColorsUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public UseCaseModule_ProvideGetProductColorsUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetProductColorsUseCase get() {
    // No instance is kept, so every call resolves the scheduler first and then the repository
    // before calling the module. If the module returns null, checkNotNull throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetProductColorsUseCase(schedulerProvider.get(), productRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetProductColorsUseCase> create(
      UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new UseCaseModule_ProvideGetProductColorsUseCaseFactory(
        module, schedulerProvider, productRepositoryProvider);
  }

  public static GetProductColorsUseCase proxyProvideGetProductColorsUseCase(
      UseCaseModule instance,
      ComposedScheduler scheduler,
      ProductRepository productRepository) {
    // Returns the module's result as is, null included.
    return instance.provideGetProductColorsUseCase(scheduler, productRepository);
  }
}
