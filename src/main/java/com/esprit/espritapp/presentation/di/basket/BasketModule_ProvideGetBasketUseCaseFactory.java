/*
 * Builds GetBasketUseCase for Dagger from BasketModule.provideGetBasketUseCase, feeding it the
 * scheduler, basket repository and basket update service drawn from the stored providers. Nothing
 * is cached here: each get() pulls values from all three providers and runs the module method
 * again. Any sharing therefore comes only from how the providers or the module hand out instances.
 */
package com.esprit.espritapp.presentation.di.basket;

import com.esprit.espritapp.domain.interactor.GetBasketUseCase;
import com.esprit.espritapp.domain.repository.BasketRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.service.BasketUpdateService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BasketModule_ProvideGetBasketUseCaseFactory
    implements Factory<GetBasketUseCase> {
  private final BasketModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<BasketRepository> repositoryProvider;

  private final Provider<BasketUpdateService> serviceProvider;

  public BasketModule_ProvideGetBasketUseCaseFactory(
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
  public GetBasketUseCase get() {
    return Preconditions.checkNotNull(
        module.provideGetBasketUseCase(
            schedulerProvider.get(), repositoryProvider.get(), serviceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on every call, typed as Factory, built from the same arguments the
   * constructor takes; no earlier factory is reused.
   */
  public static Factory<GetBasketUseCase> create(
      BasketModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<BasketRepository> repositoryProvider,
      Provider<BasketUpdateService> serviceProvider) {
    return new BasketModule_ProvideGetBasketUseCaseFactory(
        module, schedulerProvider, repositoryProvider, serviceProvider);
  }

  /** Proxies to a non-static @Provides method */
  public static GetBasketUseCase proxyProvideGetBasketUseCase(
      BasketModule instance,
      ComposedScheduler scheduler,
      BasketRepository repository,
      BasketUpdateService service) {
    // Unlike get(), this path takes already resolved arguments and applies no null check, so a
    // null from the module method is returned as is.
    return instance.provideGetBasketUseCase(scheduler, repository, service);
  }
}
