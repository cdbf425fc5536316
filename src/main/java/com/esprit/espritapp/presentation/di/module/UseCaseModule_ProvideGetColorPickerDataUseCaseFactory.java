/*
 * Supplies a GetColorPickerDataUseCase by taking a scheduler and a product repository from their
 * providers and passing them to UseCaseModule.provideGetColorPickerDataUseCase. Resolution happens
 * in get(), create wraps the constructor, and the proxy method calls the module with dependencies
 * the caller already holds.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetColorPickerDataUseCase;
import com.esprit.espritapp.domain.repository.ProductRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetColorPickerDataUseCaseFactory implements Factory<GetColorPickerDataUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  public UseCaseModule_ProvideGetColorPickerDataUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public GetColorPickerDataUseCase get() {
    // Both providers are queried anew on each call, scheduler first, so a failure in the scheduler
    // provider stops the repository lookup. A null use case from the module raises
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGetColorPickerDataUseCase(
            schedulerProvider.get(), productRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetColorPickerDataUseCase> create(
      UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<ProductRepository> productRepositoryProvider) {
    return new UseCaseModule_ProvideGetColorPickerDataUseCaseFactory(
        module, schedulerProvider, productRepositoryProvider);
  }

  public static GetColorPickerDataUseCase proxyProvideGetColorPickerDataUseCase(
      UseCaseModule instance,
      ComposedScheduler scheduler,
      ProductRepository productRepository) {
    // No null check here, unlike get().
    return instance.provideGetColorPickerDataUseCase(scheduler, productRepository);
  }
}
