/*
 * Adapts the module's OkHttp client method providesOkHttpClientArvato to Dagger's Factory
 * interface. Each get call first takes a logging interceptor from loggingInterceptorProvider and
 * then lets the module build the client around it. No client is cached in this class.
 */
package com.esprit.espritapp.presentation.di.module;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps providesOkHttpClientArvato for the component.
 */
public final class NetworkModule_ProvidesOkHttpClientArvatoFactory
        implements Factory<OkHttpClient> {
    private final NetworkModule module;
    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

    public NetworkModule_ProvidesOkHttpClientArvatoFactory(NetworkModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        this.module = module;
        this.loggingInterceptorProvider = loggingInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        // The interceptor is requested on every call. A null client from the module is rejected
        // with a NullPointerException.
        return
                Preconditions.checkNotNull(
                        module.providesOkHttpClientArvato(loggingInterceptorProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(NetworkModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
        return new NetworkModule_ProvidesOkHttpClientArvatoFactory(module, loggingInterceptorProvider);
    }

    /**
     * Proxies {@link NetworkModule#providesOkHttpClientArvato(HttpLoggingInterceptor)}
     */
    public static OkHttpClient proxyProvidesOkHttpClientArvato(NetworkModule instance, HttpLoggingInterceptor loggingInterceptor) {
        // Takes the interceptor as an argument and does not check the returned client for null.
        return instance.providesOkHttpClientArvato(loggingInterceptor);
    }
}
