/*
 * Adapts NetworkModule.provideHttpLoggingInterceptor to Dagger's Factory interface. Nothing is
 * kept between calls; every get call goes back to the module.
 */
package com.esprit.espritapp.presentation.di.module;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps provideHttpLoggingInterceptor for the component.
 */
public final class NetworkModule_ProvideHttpLoggingInterceptorFactory
        implements Factory<HttpLoggingInterceptor> {
    private final NetworkModule module;

    public NetworkModule_ProvideHttpLoggingInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public HttpLoggingInterceptor get() {
        // A null interceptor from the module is rejected with a NullPointerException carrying this
        // message.
        return
                Preconditions.checkNotNull(
                        module.provideHttpLoggingInterceptor(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpLoggingInterceptor> create(NetworkModule module) {
        return new NetworkModule_ProvideHttpLoggingInterceptorFactory(module);
    }

    /**
     * Proxies {@link NetworkModule#provideHttpLoggingInterceptor()}
     */
    public static HttpLoggingInterceptor proxyProvideHttpLoggingInterceptor(NetworkModule instance) {
        // Bypasses the null check that get applies.
        return instance.provideHttpLoggingInterceptor();
    }
}
