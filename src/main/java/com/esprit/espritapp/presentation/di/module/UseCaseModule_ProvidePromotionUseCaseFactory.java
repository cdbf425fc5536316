/*
 * Supplies PromotionUseCase by resolving a ComposedScheduler and a PromotionRepository from
 * providers on each get() and passing them to UseCaseModule.providePromotionUseCase. The factory
 * holds only the module and the two providers.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.PromotionUseCase;
import com.esprit.espritapp.domain.repository.PromotionRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidePromotionUseCaseFactory implements Factory<PromotionUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  /**
   * Resolved lazily on each get(), so nothing is built when the factory is created.
   */
  private final Provider<PromotionRepository> promotionRepositoryProvider;

  public UseCaseModule_ProvidePromotionUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<PromotionRepository> promotionRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public PromotionUseCase get() {
    // A null from the module makes checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePromotionUseCase(
            schedulerProvider.get(), promotionRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returned as Factory.
   */
  public static Factory<PromotionUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new UseCaseModule_ProvidePromotionUseCaseFactory(
        module, schedulerProvider, promotionRepositoryProvider);
  }

  /**
   * Takes resolved values, bypassing the providers and the null check.
   */
  public static PromotionUseCase proxyProvidePromotionUseCase(UseCaseModule instance,
      ComposedScheduler scheduler,
      PromotionRepository promotionRepository) {
    return instance.providePromotionUseCase(scheduler, promotionRepository);
  }
}
