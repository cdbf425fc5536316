/*
 * Produces SpecialsService for the graph. It resolves the secured preferences from their provider,
 * passes them to ApplicationModule.provideSpecialsService, and null-checks the result.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.data.service.SpecialsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSpecialsServiceFactory implements Factory<SpecialsService> {
  private final ApplicationModule module;
  private final javax.inject.Provider<EspritSecuredPrefs> espritSecuredPrefsProvider;

  public ApplicationModule_ProvideSpecialsServiceFactory(ApplicationModule module, javax.inject.Provider<EspritSecuredPrefs> espritSecuredPrefsProvider) {
    this.module = module;
    this.espritSecuredPrefsProvider = espritSecuredPrefsProvider;
  }

  @Override 
  public SpecialsService get() {
    // The preferences are fetched when get() runs, and each call creates a new SpecialsService
    // through the module.
    SpecialsService provided = module.provideSpecialsService(espritSecuredPrefsProvider.get());
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SpecialsService> create(ApplicationModule module, javax.inject.Provider<EspritSecuredPrefs> espritSecuredPrefsProvider) {
    return new ApplicationModule_ProvideSpecialsServiceFactory(module, espritSecuredPrefsProvider);
  }

  /** Proxies {@link ApplicationModule#provideSpecialsService(EspritSecuredPrefs)}. */
  public static SpecialsService proxyProvideSpecialsService(ApplicationModule instance, EspritSecuredPrefs espritSecuredPrefs) {
    // Direct call to the module with preferences that are already resolved, bypassing the provider
    // and the null check.
    return instance.provideSpecialsService(espritSecuredPrefs);
  }
}
