/*
 * Factory that creates GetProductOverviewUseCase instances through CategoryOverviewFrameModule. It
 * holds the module plus providers for a ComposedScheduler and a ProductRepository. Each get()
 * resolves the scheduler first, then the repository, and hands both to the module. A null return
 * throws a NullPointerException with the message shown. The static proxy calls the module directly
 * with values the caller already has.
 */
package com.esprit.espritapp.presentation.di.categoryframe;

import com.esprit.espritapp.domain.interactor.GetProductOverviewUseCase;
import com.esprit.espritapp.domain.repository.ProductRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryOverviewFrameModule_ProvideGetProductOverviewUseCaseFactory
    implements Factory<GetProductOverviewUseCase> {
  private final CategoryOverviewFrameModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  /**
   * Only stores its arguments; nothing is resolved until get().
   */
  public CategoryOverviewFrameModule_ProvideGetProductOverviewUseCaseFactory(
      CategoryOverviewFrameModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetProductOverviewUseCase get() {
    // Both providers are consulted again on every call, so the use case is only as shared as the
    // objects they return.
    return Preconditions.checkNotNull(
        module.provideGetProductOverviewUseCase(
            schedulerProvider.get(), productRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetProductOverviewUseCase> create(
      CategoryOverviewFrameModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new CategoryOverviewFrameModule_ProvideGetProductOverviewUseCaseFactory(
        module, schedulerProvider, productRepositoryProvider);
  }

  /** Proxies {@link CategoryOverviewFrameModule#provideGetProductOverviewUseCase(ComposedScheduler, ProductRepository)}. */
  public static GetProductOverviewUseCase proxyProvideGetProductOverviewUseCase(
      CategoryOverviewFrameModule instance,
      ComposedScheduler scheduler,
      ProductRepository repository) {
    // Bypasses the providers and the null check; the caller supplies both dependencies.
    return instance.provideGetProductOverviewUseCase(scheduler, repository);
  }
}
