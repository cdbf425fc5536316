/*
 * Provides GetCheckoutDataUseCase to Dagger by calling BasketModule.provideGetCheckoutDataUseCase
 * with a scheduler, a BasketRepository and an OAuthRepository taken from injected providers.
 * Unlike the other basket use case factories here, its third dependency is the OAuth repository
 * rather than the basket update service. The module and the three providers are fixed at
 * construction, and every get() resolves each provider again before calling the module.
 */
package com.esprit.espritapp.presentation.di.basket;

import com.esprit.espritapp.domain.interactor.GetCheckoutDataUseCase;
import com.esprit.espritapp.domain.repository.BasketRepository;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BasketModule_ProvideGetCheckoutDataUseCaseFactory
    implements Factory<GetCheckoutDataUseCase> {
  private final BasketModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<BasketRepository> basketRepositoryProvider;

  private final Provider<OAuthRepository> oAuthRepositoryProvider;

  public BasketModule_ProvideGetCheckoutDataUseCaseFactory(
      BasketModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.basketRepositoryProvider = basketRepositoryProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
  }

  @Override
  public GetCheckoutDataUseCase get() {
    // If the module method returns null, checkNotNull throws NullPointerException carrying the
    // message below, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideGetCheckoutDataUseCase(
            schedulerProvider.get(), basketRepositoryProvider.get(), oAuthRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module and providers in a new factory instance on each call.
   */
  public static Factory<GetCheckoutDataUseCase> create(
      BasketModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<BasketRepository> basketRepositoryProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider) {
    return new BasketModule_ProvideGetCheckoutDataUseCaseFactory(
        module, schedulerProvider, basketRepositoryProvider, oAuthRepositoryProvider);
  }

  /** Proxies to a non-static @Provides method */
  public static GetCheckoutDataUseCase proxyProvideGetCheckoutDataUseCase(
      BasketModule instance,
      ComposedScheduler scheduler,
      BasketRepository basketRepository,
      OAuthRepository oAuthRepository) {
    // Passes the given instances straight through, with no provider lookup and no null check.
    return instance.provideGetCheckoutDataUseCase(scheduler, basketRepository, oAuthRepository);
  }
}
