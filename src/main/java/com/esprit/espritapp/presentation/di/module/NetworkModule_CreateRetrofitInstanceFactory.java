/*
 * Supplies the ApiDefault Retrofit by resolving the pinned default client, the ApiDefault
 * converter set and the call adapter factory from providers each time get() runs, then calling
 * NetworkModule.createRetrofitInstance. get() keeps no instance, so each call builds a new
 * Retrofit unless a caching provider wraps this factory. The static proxy method runs the same
 * module method with arguments the caller already has.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.AnnotatedConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetworkModule_CreateRetrofitInstanceFactory
        implements Factory<Retrofit> {
    private final NetworkModule module;

    /**
     * Expected to yield the ApiDefault client carrying the disk cache, the three interceptors and
     * the certificate pins.
     */
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Expected to yield the converter set with Json and Image entries.
     */
    private final Provider<AnnotatedConverterFactory> annotatedConverterFactoryProvider;

    private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

    public NetworkModule_CreateRetrofitInstanceFactory(
            NetworkModule module,
            Provider<OkHttpClient> clientProvider,
            Provider<AnnotatedConverterFactory> annotatedConverterFactoryProvider,
            Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.annotatedConverterFactoryProvider = annotatedConverterFactoryProvider;
        this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
    }

    @Override
    public Retrofit get() {
        // Providers are resolved only here, and checkNotNull turns a null Retrofit from the module
        // into a NullPointerException with this message.
        return
                Preconditions.checkNotNull(
                        module.createRetrofitInstance(
                                clientProvider.get(), annotatedConverterFactoryProvider.get(),
                                rxJava2CallAdapterFactoryProvider.get()
                        ),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alternative to the constructor; it takes the same arguments in the same order and
     * does nothing else.
     */
    public static Factory<Retrofit> create(
            NetworkModule module,
            Provider<OkHttpClient> clientProvider,
            Provider<AnnotatedConverterFactory> annotatedConverterFactoryProvider,
            Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
        return new NetworkModule_CreateRetrofitInstanceFactory(
                module, clientProvider, annotatedConverterFactoryProvider,
                rxJava2CallAdapterFactoryProvider
        );
    }

    /**
     * Proxies {@link NetworkModule#createRetrofitInstance(OkHttpClient, AnnotatedConverterFactory,
     * RxJava2CallAdapterFactory)}
     */
    public static Retrofit proxyCreateRetrofitInstance(
            NetworkModule instance,
            OkHttpClient client,
            AnnotatedConverterFactory annotatedConverterFactory,
            RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {
        // No null check applies on this path, so a null from the module method is returned as is.
        return instance.createRetrofitInstance(
                client, annotatedConverterFactory,
                rxJava2CallAdapterFactory
        );
    }
}
