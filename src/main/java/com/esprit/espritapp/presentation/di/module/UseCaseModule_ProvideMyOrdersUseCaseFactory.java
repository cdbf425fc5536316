/*
 * Produces MyOrdersUseCase instances for Dagger from three dependencies: a ComposedScheduler, a
 * MyOrdersRepository and an OAuthRepository. get() resolves the three providers in that order and
 * passes them to UseCaseModule.provideMyOrdersUseCase, throwing if it returns null. The
 * constructor, create and the proxy all take the dependencies in the same order.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.MyOrdersUseCase;
import com.esprit.espritapp.domain.repository.MyOrdersRepository;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideMyOrdersUseCaseFactory implements Factory<MyOrdersUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<MyOrdersRepository> myOrdersRepositoryProvider;

  /**
   * Third dependency, resolved after the orders repository on each get().
   */
  private final Provider<OAuthRepository> oAuthRepositoryProvider;

  public UseCaseModule_ProvideMyOrdersUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<MyOrdersRepository> myOrdersRepositoryProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.myOrdersRepositoryProvider = myOrdersRepositoryProvider;
    this.oAuthRepositoryProvider = oAuthRepositoryProvider;
  }

  @Override
  public MyOrdersUseCase get() {
    // Calls the module afresh on every get(). A null result raises a NullPointerException with
    // this message rather than reaching the caller.
    return Preconditions.checkNotNull(
        module.provideMyOrdersUseCase(
            schedulerProvider.get(),
            myOrdersRepositoryProvider.get(),
            oAuthRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that mirrors the constructor's argument order.
   */
  public static Factory<MyOrdersUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<MyOrdersRepository> myOrdersRepositoryProvider,
      Provider<OAuthRepository> oAuthRepositoryProvider) {
    return new UseCaseModule_ProvideMyOrdersUseCaseFactory(
        module, schedulerProvider, myOrdersRepositoryProvider, oAuthRepositoryProvider);
  }

  /**
   * Forwards resolved values straight to the module with no null check.
   */
  public static MyOrdersUseCase proxyProvideMyOrdersUseCase(UseCaseModule instance,
      ComposedScheduler scheduler,
      MyOrdersRepository myOrdersRepository,
      OAuthRepository oAuthRepository) {
    return instance.provideMyOrdersUseCase(scheduler, myOrdersRepository, oAuthRepository);
  }
}
