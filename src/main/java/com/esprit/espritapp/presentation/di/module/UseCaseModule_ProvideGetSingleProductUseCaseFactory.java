/*
 * Provides GetSingleProductUseCase instances by passing a ComposedScheduler and a
 * ProductRepository to UseCaseModule.provideGetSingleProductUseCase, each taken from its provider
 * at request time. Instances come from create or the constructor and hold no state beyond the
 * module and the providers.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetSingleProductUseCase;
import com.esprit.espritapp.domain.repository.ProductRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetSingleProductUseCaseFactory implements Factory<GetSingleProductUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  /**
   * Same repository type as in the product overview metadata factory, but resolved independently
   * through this provider.
   */
  private final Provider<ProductRepository> productRepositoryProvider;

  public UseCaseModule_ProvideGetSingleProductUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetSingleProductUseCase get() {
    // Each invocation re-runs the module method, and a null result becomes a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideGetSingleProductUseCase(
            schedulerProvider.get(), productRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetSingleProductUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new UseCaseModule_ProvideGetSingleProductUseCaseFactory(
        module, schedulerProvider, productRepositoryProvider);
  }

  /**
   * Takes resolved values, bypassing the providers and the null check.
   */
  public static GetSingleProductUseCase proxyProvideGetSingleProductUseCase(UseCaseModule instance,
      ComposedScheduler scheduler,
      ProductRepository productRepository) {
    return instance.provideGetSingleProductUseCase(scheduler, productRepository);
  }
}
