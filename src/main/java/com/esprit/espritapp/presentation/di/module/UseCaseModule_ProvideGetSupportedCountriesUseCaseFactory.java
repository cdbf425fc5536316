/*
 * Wires GetSupportedCountriesUseCase into Dagger by forwarding a ComposedScheduler and a
 * CountryRepository to UseCaseModule.provideGetSupportedCountriesUseCase, both resolved from
 * providers on each get(). The factory itself keeps only the module and the two providers.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetSupportedCountriesUseCase;
import com.esprit.espritapp.domain.repository.CountryRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGetSupportedCountriesUseCaseFactory implements Factory<GetSupportedCountriesUseCase> {
  private final UseCaseModule module;

  private final Provider<ComposedScheduler> schedulerProvider;

  /**
   * Resolved lazily, so a failure in building the repository surfaces from get(), not from
   * construction.
   */
  private final Provider<CountryRepository> countryRepositoryProvider;

  public UseCaseModule_ProvideGetSupportedCountriesUseCaseFactory(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
  }

  @Override
  public GetSupportedCountriesUseCase get() {
    // A null from the module is rejected with a NullPointerException carrying this message;
    // otherwise the result is returned unchanged.
    return Preconditions.checkNotNull(
        module.provideGetSupportedCountriesUseCase(
            schedulerProvider.get(), countryRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, returned as the Factory interface.
   */
  public static Factory<GetSupportedCountriesUseCase> create(UseCaseModule module,
      Provider<ComposedScheduler> schedulerProvider,
      Provider<CountryRepository> countryRepositoryProvider) {
    return new UseCaseModule_ProvideGetSupportedCountriesUseCaseFactory(
        module, schedulerProvider, countryRepositoryProvider);
  }

  /**
   * Direct call with resolved arguments and no null check.
   */
  public static GetSupportedCountriesUseCase proxyProvideGetSupportedCountriesUseCase(UseCaseModule instance,
      ComposedScheduler scheduler,
      CountryRepository countryRepository) {
    return instance.provideGetSupportedCountriesUseCase(scheduler, countryRepository);
  }
}
