/*
 * Produces the Analytics binding. get() resolves the user, app-defaults and tracking repositories
 * from their providers and passes them to ApplicationModule.provideAnalytics, which wraps them in
 * a WebtrekkContext. The result is then null-checked. No instance is cached in this factory, so
 * each get() call builds a new tracking context through the module.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.domain.repository.TrackingRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.tracking.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAnalyticsFactory implements Factory<Analytics> {
  private final ApplicationModule module;
  private final javax.inject.Provider<UserRepository> userRepositoryProvider;
  private final javax.inject.Provider<AppDefaultsRepository> appDefaultsRepositoryProvider;
  /**
   * Tracking repository provider, asked last of the three inside get().
   */
  private final javax.inject.Provider<TrackingRepository> trackingRepositoryProvider;

  public ApplicationModule_ProvideAnalyticsFactory(ApplicationModule module, javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<AppDefaultsRepository> appDefaultsRepositoryProvider, javax.inject.Provider<TrackingRepository> trackingRepositoryProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appDefaultsRepositoryProvider = appDefaultsRepositoryProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  @Override 
  public Analytics get() {
    // Dependencies are resolved in parameter order: user repository, app defaults, then tracking
    // repository.
    Analytics provided = module.provideAnalytics(userRepositoryProvider.get(), appDefaultsRepositoryProvider.get(), trackingRepositoryProvider.get());
    // A null from the module is turned into a NullPointerException with this message, since the
    // binding is not @Nullable.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build this factory; it stores the module and the three providers without
   * resolving any of them.
   */
  public static Factory<Analytics> create(ApplicationModule module, javax.inject.Provider<UserRepository> userRepositoryProvider, javax.inject.Provider<AppDefaultsRepository> appDefaultsRepositoryProvider, javax.inject.Provider<TrackingRepository> trackingRepositoryProvider) {
    return new ApplicationModule_ProvideAnalyticsFactory(module, userRepositoryProvider, appDefaultsRepositoryProvider, trackingRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideAnalytics(UserRepository, AppDefaultsRepository, TrackingRepository)}. */
  public static Analytics proxyProvideAnalytics(ApplicationModule instance, UserRepository userRepository, AppDefaultsRepository appDefaultsRepository, TrackingRepository trackingRepository) {
    // Direct call to the module with arguments that are already resolved, bypassing the providers
    // and the null check.
    return instance.provideAnalytics(userRepository, appDefaultsRepository, trackingRepository);
  }
}
