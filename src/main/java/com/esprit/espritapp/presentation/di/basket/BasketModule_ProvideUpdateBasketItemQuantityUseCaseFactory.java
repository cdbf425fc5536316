/*
 * Creates UpdateBasketItemQuantityUseCase for Dagger by resolving a scheduler, a basket repository
 * and a basket update service and passing them to
 * BasketModule.provideUpdateBasketItemQuantityUseCase. The module and providers are set once, in
 * the constructor or create, and are final. get() repeats the provider lookups and the module call
 * on every invocation and keeps no result, so any reuse comes from the providers or the module.
 */
package com.esprit.espritapp.presentation.di.basket;

import com.esprit.espritapp.domain.interactor.UpdateBasketItemQuantityUseCase;
import com.esprit.espritapp.domain.repository.BasketRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.service.BasketUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BasketModule_ProvideUpdateBasketItemQuantityUseCaseFactory
    implements Factory<UpdateBasketItemQuantityUseCase> {
  private final BasketModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<BasketUpdateService> basketUpdateServiceProvider;

  public BasketModule_ProvideUpdateBasketItemQuantityUseCaseFactory(
      BasketModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketUpdateService> basketUpdateServiceProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.basketUpdateServiceProvider = basketUpdateServiceProvider;
  }

  @Override
  public UpdateBasketItemQuantityUseCase get() {
    // Arguments resolve left to right, scheduler first. A null from the module method is turned
    // into a NullPointerException with the message below rather than returned.
    return Preconditions.checkNotNull(
        module.provideUpdateBasketItemQuantityUseCase(
            schedulerProvider.get(), basketRepositoryProvider.get(), basketUpdateServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a fresh factory per call.
   */
  public static Factory<UpdateBasketItemQuantityUseCase> create(
      BasketModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketUpdateService> basketUpdateServiceProvider) {
    return new BasketModule_ProvideUpdateBasketItemQuantityUseCaseFactory(
        module, schedulerProvider, basketRepositoryProvider, basketUpdateServiceProvider);
  }

  /** Proxies to a non-static @Provides method */
  public static UpdateBasketItemQuantityUseCase proxyProvideUpdateBasketItemQuantityUseCase(
      BasketModule instance,
      ComposedScheduler scheduler,
      BasketRepository repository,
      BasketUpdateService service) {
    // Calls the module directly with the given instances; no provider is consulted and a null
    // result is not checked.
    return instance.provideUpdateBasketItemQuantityUseCase(scheduler, repository, service);
  }
}
