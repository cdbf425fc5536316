/*
 * Adapts NetworkModule.providesGsonConverterFactory to Dagger's Factory interface. On each get
 * call it takes a Gson from gsonProvider and hands it to the module. This factory holds no
 * converter between calls.
 */
package com.esprit.espritapp.presentation.di.module;

import com.google.gson.Gson;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps providesGsonConverterFactory for the component.
 */
public final class NetworkModule_ProvidesGsonConverterFactoryFactory
        implements Factory<GsonConverterFactory> {
    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;

    public NetworkModule_ProvidesGsonConverterFactoryFactory(NetworkModule module, Provider<Gson> gsonProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public GsonConverterFactory get() {
        // Gson is requested only when a converter is needed. If the module returns null, the call
        // fails with a NullPointerException.
        return
                Preconditions.checkNotNull(
                        module.providesGsonConverterFactory(gsonProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GsonConverterFactory> create(NetworkModule module, Provider<Gson> gsonProvider) {
        return new NetworkModule_ProvidesGsonConverterFactoryFactory(module, gsonProvider);
    }

    /**
     * Proxies {@link NetworkModule#providesGsonConverterFactory(Gson)}
     */
    public static GsonConverterFactory proxyProvidesGsonConverterFactory(NetworkModule instance, Gson gson) {
        // Takes the Gson as an argument instead of from a provider, and does not check the result
        // for null.
        return instance.providesGsonConverterFactory(gson);
    }
}
