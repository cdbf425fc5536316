/*
 * Supplies a GetProductOverviewMetadataUseCase to the Dagger graph by delegating to
 * UseCaseModule.provideGetProductOverviewMetadataUseCase. The constructor or create stores the
 * module and two providers. Each get() then pulls a ComposedScheduler and a ProductRepository from
 * those providers and passes both to the module.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetProductOverviewMetadataUseCase;
import com.esprit.espritapp.domain.repository.ProductRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetProductOverviewMetadataUseCaseFactory implements Factory<GetProductOverviewMetadataUseCase> {
  /**
   * Module whose provide method builds the use case; it is kept so get() can call it at any later
   * time.
   */
  private final UseCaseModule module;

  /**
   * Kept as a Provider rather than a value, so the scheduler is resolved only when get() runs,
   * once per call.
   */
  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public UseCaseModule_ProvideGetProductOverviewMetadataUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetProductOverviewMetadataUseCase get() {
    // The scheduler is fetched before the repository. If the module returns null, checkNotNull
    // throws a NullPointerException with the message below instead of handing null to a consumer.
    return Preconditions.checkNotNull(
        module.provideGetProductOverviewMetadataUseCase(
            schedulerProvider.get(), productRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetProductOverviewMetadataUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new UseCaseModule_ProvideGetProductOverviewMetadataUseCaseFactory(
        module, schedulerProvider, productRepositoryProvider);
  }

  /**
   * Calls the module directly with arguments that are already resolved, bypassing the providers
   * and the null check in get().
   */
  public static GetProductOverviewMetadataUseCase proxyProvideGetProductOverviewMetadataUseCase(
      UseCaseModule instance,
      ComposedScheduler scheduler,
      ProductRepository productRepository) {
    return instance.provideGetProductOverviewMetadataUseCase(scheduler, productRepository);
  }
}
