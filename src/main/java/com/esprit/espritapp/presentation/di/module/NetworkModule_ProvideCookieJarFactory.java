/*
 * Exposes the WebView-backed ApiOldAAS cookie jar from NetworkModule.provideCookieJar. get() keeps
 * no instance, so each call creates a new anonymous CookieJar, although every one of them reads
 * and writes the same CookieManager.
 */
package com.esprit.espritapp.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.CookieJar;

public final class NetworkModule_ProvideCookieJarFactory implements Factory<CookieJar> {
    private final NetworkModule module;

    public NetworkModule_ProvideCookieJarFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public CookieJar get() {
        // A null return from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideCookieJar(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CookieJar> create(NetworkModule module) {
        return new NetworkModule_ProvideCookieJarFactory(module);
    }

    /**
     * Proxies {@link NetworkModule#provideCookieJar()}
     */
    public static CookieJar proxyProvideCookieJar(NetworkModule instance) {
        // Direct call to the module, with no null check.
        return instance.provideCookieJar();
    }
}
