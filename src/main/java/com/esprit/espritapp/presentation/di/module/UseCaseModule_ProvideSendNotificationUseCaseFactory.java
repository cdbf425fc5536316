/*
 * Builds SendNotificationUseCase objects for Dagger by pulling a scheduler, a product repository
 * and a user repository from their providers and handing them to
 * UseCaseModule.provideSendNotificationUseCase. The module and the three providers are fixed when
 * the factory is built, either by the constructor or by create. Each get call asks every provider
 * for a value, in the order scheduler, product repository, user repository, and rejects a null
 * result. The static proxy performs the module call directly with caller-supplied arguments.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.SendNotificationUseCase;
import com.esprit.espritapp.domain.repository.ProductRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSendNotificationUseCaseFactory implements Factory<SendNotificationUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UseCaseModule_ProvideSendNotificationUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SendNotificationUseCase get() {
    // Nothing is cached, so two get calls produce two module calls. If the module returns null,
    // checkNotNull throws a NullPointerException carrying this message rather than returning null.
    return Preconditions.checkNotNull(
        module.provideSendNotificationUseCase(schedulerProvider.get(), productRepositoryProvider.get(), userRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * A static shortcut for the constructor, typed as Factory so the concrete class stays out of the
   * caller's signature.
   */
  public static Factory<SendNotificationUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UseCaseModule_ProvideSendNotificationUseCaseFactory(module, schedulerProvider, productRepositoryProvider, userRepositoryProvider);
  }

  /** Proxies {@link UseCaseModule#provideSendNotificationUseCase(ComposedScheduler, ProductRepository, UserRepository)}. */
  public static SendNotificationUseCase proxyProvideSendNotificationUseCase(UseCaseModule instance,
      ComposedScheduler scheduler, ProductRepository productRepository,
      UserRepository userRepository) {
    // This bypasses the providers and the null check that get applies; it forwards whatever the
    // module returns.
    return instance.provideSendNotificationUseCase(scheduler, productRepository, userRepository);
  }
}
