/*
 * Adapts NetworkModule.providesGson to Dagger's Factory interface; every get call asks the module
 * again.
 */
package com.esprit.espritapp.presentation.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps providesGson for the component.
 */
public final class NetworkModule_ProvidesGsonFactory
        implements Factory<Gson> {
    private final NetworkModule module;

    public NetworkModule_ProvidesGsonFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Gson get() {
        // A null Gson from the module is turned into a NullPointerException here.
        return
                Preconditions.checkNotNull(
                        module.providesGson(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(NetworkModule module) {
        return new NetworkModule_ProvidesGsonFactory(module);
    }

    /**
     * Proxies {@link NetworkModule#providesGson()}
     */
    public static Gson proxyProvidesGson(NetworkModule instance) {
        // Same module call as get, but without the null check.
        return instance.providesGson();
    }
}
