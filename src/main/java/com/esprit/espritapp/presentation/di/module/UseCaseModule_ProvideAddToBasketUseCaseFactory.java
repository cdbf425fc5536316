/*
 * Builds an AddToBasketUseCase on request by taking a scheduler, a basket repository and a basket
 * update service from their providers and passing them to UseCaseModule.provideAddToBasketUseCase.
 * The instance serves lookups through get(), while the static create and proxy methods let callers
 * build the factory or call the module method with ready values.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.AddToBasketUseCase;
import com.esprit.espritapp.domain.repository.BasketRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.service.BasketUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideAddToBasketUseCaseFactory implements Factory<AddToBasketUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<BasketUpdateService> serviceProvider;

  public UseCaseModule_ProvideAddToBasketUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketUpdateService> serviceProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AddToBasketUseCase get() {
    // Providers are resolved left to right on each call and nothing is cached here, so repeated
    // calls rebuild the use case from whatever the providers return; a null result raises
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAddToBasketUseCase(
            schedulerProvider.get(), basketRepositoryProvider.get(), serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddToBasketUseCase> create(
      UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<BasketUpdateService> serviceProvider) {
    return new UseCaseModule_ProvideAddToBasketUseCaseFactory(
        module, schedulerProvider, basketRepositoryProvider, serviceProvider);
  }

  public static AddToBasketUseCase proxyProvideAddToBasketUseCase(
      UseCaseModule instance,
      ComposedScheduler scheduler,
      BasketRepository basketRepository,
      BasketUpdateService service) {
    // Unlike get(), this returns the module's result with no null check.
    return instance.provideAddToBasketUseCase(scheduler, basketRepository, service);
  }
}
