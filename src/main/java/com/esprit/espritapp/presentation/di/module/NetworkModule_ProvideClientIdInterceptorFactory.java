/*
 * Exposes NetworkModule.provideClientIdInterceptor to the injection graph. It needs only the
 * module, because the interceptor has no dependencies. get() keeps no instance, so each call
 * builds a new interceptor unless a caching provider wraps this factory.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.ClientIdInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideClientIdInterceptorFactory
        implements Factory<ClientIdInterceptor> {
    private final NetworkModule module;

    public NetworkModule_ProvideClientIdInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public ClientIdInterceptor get() {
        // checkNotNull raises NullPointerException with this message if the module returns null.
        return
                Preconditions.checkNotNull(
                        module.provideClientIdInterceptor(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ClientIdInterceptor> create(NetworkModule module) {
        return new NetworkModule_ProvideClientIdInterceptorFactory(module);
    }

    /**
     * Proxies {@link NetworkModule#provideClientIdInterceptor()}
     */
    public static ClientIdInterceptor proxyProvideClientIdInterceptor(NetworkModule instance) {
        // Calls the module directly, with no null check.
        return instance.provideClientIdInterceptor();
    }
}
