/*
 * Builds a GetProductReviewsUseCase on demand for Dagger from a UseCaseModule, a ComposedScheduler
 * provider and a ProductReviewsRepository provider. get() resolves both providers and hands the
 * results to the module's provideGetProductReviewsUseCase, rejecting a null result.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetProductReviewsUseCase;
import com.esprit.espritapp.domain.repository.ProductReviewsRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetProductReviewsUseCaseFactory implements Factory<GetProductReviewsUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  /**
   * Queried afresh on every get(); whether the same repository comes back each time depends on how
   * this provider is bound.
   */
  private final Provider<ProductReviewsRepository> productReviewsRepositoryProvider;

  public UseCaseModule_ProvideGetProductReviewsUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductReviewsRepository> productReviewsRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.productReviewsRepositoryProvider = productReviewsRepositoryProvider;
  }

  /**
   * No instance is cached here, so every call invokes the module method again.
   */
  @Override
  public GetProductReviewsUseCase get() {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideGetProductReviewsUseCase(
            schedulerProvider.get(), productReviewsRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetProductReviewsUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductReviewsRepository> productReviewsRepositoryProvider) {
    return new UseCaseModule_ProvideGetProductReviewsUseCaseFactory(
        module, schedulerProvider, productReviewsRepositoryProvider);
  }

  /**
   * Static path that skips the providers and the null check, so a null from the module is returned
   * as is.
   */
  public static GetProductReviewsUseCase proxyProvideGetProductReviewsUseCase(UseCaseModule instance,
      ComposedScheduler scheduler,
      ProductReviewsRepository productReviewsRepository) {
    return instance.provideGetProductReviewsUseCase(scheduler, productReviewsRepository);
  }
}
