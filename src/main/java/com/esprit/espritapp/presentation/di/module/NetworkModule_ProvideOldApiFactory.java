/*
 * Builds OldApiService through NetworkModule.provideOldApi, using the Retrofit that its provider
 * yields (the ApiOldAAS one in NetworkModule). The Retrofit is resolved only when get() runs, and
 * get() keeps no instance, so each call creates a new API proxy and service unless a caching
 * provider wraps this factory.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.OldApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOldApiFactory implements Factory<OldApiService> {
    private final NetworkModule module;

    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideOldApiFactory(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OldApiService get() {
        // The provider is read first, then the module result is checked, and a null becomes a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideOldApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OldApiService> create(
            NetworkModule module, Provider<Retrofit> retrofitProvider) {
        return new NetworkModule_ProvideOldApiFactory(module, retrofitProvider);
    }

    /**
     * Proxies {@link NetworkModule#provideOldApi(Retrofit)}
     */
    public static OldApiService proxyProvideOldApi(NetworkModule instance, Retrofit retrofit) {
        // Direct call to the module, with no null check.
        return instance.provideOldApi(retrofit);
    }
}
