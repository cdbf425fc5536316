/*
 * Supplies an EspritErrorChecker made by NetworkModule.providesBasketErrorChecker from a Retrofit
 * that retrofitProvider yields on each get call. A null from the module is turned into a
 * NullPointerException with a fixed message instead of being returned.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.EspritErrorChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesBasketErrorCheckerFactory implements Factory<EspritErrorChecker> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesBasketErrorCheckerFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {  
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EspritErrorChecker get() {  
    // The Retrofit is looked up fresh on every call, and this class caches neither it nor the
    // resulting checker.
    return Preconditions.checkNotNull(
        module.providesBasketErrorChecker(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EspritErrorChecker> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {  
    return new NetworkModule_ProvidesBasketErrorCheckerFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkModule#providesBasketErrorChecker(Retrofit)}. */
  public static EspritErrorChecker proxyProvidesBasketErrorChecker(NetworkModule instance, Retrofit retrofit) {  
    // The caller supplies the Retrofit directly, and the result is returned without a null check.
    return instance.providesBasketErrorChecker(retrofit);
  }
}
