/*
 * Supplies DeleteBasketItemUseCase instances to Dagger by resolving a scheduler, a basket
 * repository and a basket update service from their providers and passing them to
 * BasketModule.provideDeleteBasketItemUseCase. The constructor or create stores the module and the
 * three providers. Each later get() asks every provider again and calls the module method anew, so
 * whether instances are shared depends on the providers and the module, not on this class.
 */
package com.esprit.espritapp.presentation.di.basket;

import com.esprit.espritapp.domain.interactor.DeleteBasketItemUseCase;
import com.esprit.espritapp.domain.repository.BasketRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.service.BasketUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BasketModule_ProvideDeleteBasketItemUseCaseFactory
    implements Factory<DeleteBasketItemUseCase> {
  private final BasketModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<BasketRepository> repositoryProvider;

  private final Provider<BasketUpdateService> serviceProvider;

  public BasketModule_ProvideDeleteBasketItemUseCaseFactory(
      BasketModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<BasketRepository> repositoryProvider,
      Provider<BasketUpdateService> serviceProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.repositoryProvider = repositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DeleteBasketItemUseCase get() {
    // Java evaluates the arguments left to right, so the scheduler is resolved before the
    // repository and the service. A null result from the module throws NullPointerException with
    // the message below instead of being handed to a consumer.
    return Preconditions.checkNotNull(
        module.provideDeleteBasketItemUseCase(
            schedulerProvider.get(), repositoryProvider.get(), serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteBasketItemUseCase> create(
      BasketModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<BasketRepository> repositoryProvider,
      Provider<BasketUpdateService> serviceProvider) {
    return new BasketModule_ProvideDeleteBasketItemUseCaseFactory(
        module, schedulerProvider, repositoryProvider, serviceProvider);
  }

  /** Proxies to a non-static @Provides method */
  public static DeleteBasketItemUseCase proxyProvideDeleteBasketItemUseCase(
      BasketModule instance,
      ComposedScheduler scheduler,
      BasketRepository repository,
      BasketUpdateService service) {
    // Unlike get(), this takes already resolved instances and applies no null check.
    return instance.provideDeleteBasketItemUseCase(scheduler, repository, service);
  }
}
