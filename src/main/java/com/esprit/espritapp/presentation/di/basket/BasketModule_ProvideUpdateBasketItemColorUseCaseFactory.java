/*
 * Supplies UpdateBasketItemAttributeUseCase values to Dagger through
 * BasketModule.provideUpdateBasketItemColorUseCase, which takes five dependencies: a scheduler,
 * basket and product repositories, a basket update service and an Analytics instance. The
 * constructor or create captures the module and the five providers in final fields. get() resolves
 * all five and hands them to the module in that fixed order. No instance is held between calls, so
 * any reuse of the returned use case has to come from the module or the providers.
 */
package com.esprit.espritapp.presentation.di.basket;

import com.esprit.espritapp.domain.interactor.UpdateBasketItemAttributeUseCase;
import com.esprit.espritapp.domain.repository.BasketRepository;
import com.esprit.espritapp.domain.repository.ProductRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.tracking.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BasketModule_ProvideUpdateBasketItemColorUseCaseFactory
    implements Factory<UpdateBasketItemAttributeUseCase> {
  private final BasketModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<BasketUpdateService> basketUpdateServiceProvider;

  private final Provider<Analytics> analyticsProvider;

  public BasketModule_ProvideUpdateBasketItemColorUseCaseFactory(
      BasketModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<BasketUpdateService> basketUpdateServiceProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.basketUpdateServiceProvider = basketUpdateServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public UpdateBasketItemAttributeUseCase get() {
    // Each provider is asked once per call, in the order scheduler, basket repository, product
    // repository, update service, analytics, because Java evaluates arguments left to right. A
    // provider that throws stops the call before the module is reached. A null result from the
    // module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUpdateBasketItemColorUseCase(
            schedulerProvider.get(),
            basketRepositoryProvider.get(),
            productRepositoryProvider.get(),
            basketUpdateServiceProvider.get(),
            analyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpdateBasketItemAttributeUseCase> create(
      BasketModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<BasketUpdateService> basketUpdateServiceProvider,
      Provider<Analytics> analyticsProvider) {
    return new BasketModule_ProvideUpdateBasketItemColorUseCaseFactory(
        module,
        schedulerProvider,
        basketRepositoryProvider,
        productRepositoryProvider,
        basketUpdateServiceProvider,
        analyticsProvider);
  }

  /** Proxies to a non-static @Provides method */
  public static UpdateBasketItemAttributeUseCase proxyProvideUpdateBasketItemColorUseCase(
      BasketModule instance,
      ComposedScheduler scheduler,
      BasketRepository basketRepository,
      ProductRepository productRepository,
      BasketUpdateService basketUpdateService,
      Analytics analytics) {
    // Used when the arguments are already resolved; it skips both the providers and the null
    // check.
    return instance.provideUpdateBasketItemColorUseCase(
        scheduler, basketRepository, productRepository, basketUpdateService, analytics);
  }
}
