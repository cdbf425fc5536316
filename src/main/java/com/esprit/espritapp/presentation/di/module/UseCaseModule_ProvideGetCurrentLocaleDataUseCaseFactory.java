/*
 * Supplies a GetCurrentLocaleDataUseCase by resolving a scheduler and a locale data repository
 * from their providers and passing them to UseCaseModule.provideGetCurrentLocaleDataUseCase. The
 * constructor stores references only, get() resolves and checks the result, and the static methods
 * create the factory or call the module with ready values.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetCurrentLocaleDataUseCase;
import com.esprit.espritapp.domain.repository.LocaleDataRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetCurrentLocaleDataUseCaseFactory implements Factory<GetCurrentLocaleDataUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  private final Provider<LocaleDataRepository> localeDataRepositoryProvider;

  public UseCaseModule_ProvideGetCurrentLocaleDataUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<LocaleDataRepository> localeDataRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.localeDataRepositoryProvider = localeDataRepositoryProvider;
  }

  @Override
  public GetCurrentLocaleDataUseCase get() {
    // Each call reads the scheduler provider and then the locale data repository provider, with no
    // instance kept between calls. A null from the module ends in a NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
        module.provideGetCurrentLocaleDataUseCase(schedulerProvider.get(), localeDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCurrentLocaleDataUseCase> create(
      UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<LocaleDataRepository> localeDataRepositoryProvider) {
    return new UseCaseModule_ProvideGetCurrentLocaleDataUseCaseFactory(
        module, schedulerProvider, localeDataRepositoryProvider);
  }

  public static GetCurrentLocaleDataUseCase proxyProvideGetCurrentLocaleDataUseCase(
      UseCaseModule instance,
      ComposedScheduler scheduler,
      LocaleDataRepository localeDataRepository) {
    // Skips both the providers and the null check, so a null from the module reaches the caller.
    return instance.provideGetCurrentLocaleDataUseCase(scheduler, localeDataRepository);
  }
}
