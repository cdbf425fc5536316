/*
 * Supplies a GetProductColorUseCase by resolving a scheduler and a product repository from their
 * providers and giving them to UseCaseModule.provideGetProductColorUseCase. The constructor stores
 * references, get() resolves and checks, and the static create and proxy methods offer
 * construction and a direct module call.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetProductColorUseCase;
import com.esprit.espritapp.domain.repository.ProductRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetProductColorUseCaseFactory implements Factory<GetProductColorUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public UseCaseModule_ProvideGetProductColorUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetProductColorUseCase get() {
    // Each call reads the scheduler and then the product repository from their providers and asks
    // the module for a use case; a null result is rejected with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetProductColorUseCase(schedulerProvider.get(), productRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetProductColorUseCase> create(
      UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new UseCaseModule_ProvideGetProductColorUseCaseFactory(
        module, schedulerProvider, productRepositoryProvider);
  }

  public static GetProductColorUseCase proxyProvideGetProductColorUseCase(
      UseCaseModule instance,
      ComposedScheduler scheduler,
      ProductRepository productRepository) {
    // Unlike get(), the module's result is returned here without a null check.
    return instance.provideGetProductColorUseCase(scheduler, productRepository);
  }
}
