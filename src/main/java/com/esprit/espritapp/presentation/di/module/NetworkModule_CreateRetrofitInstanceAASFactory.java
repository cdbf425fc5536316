/*
 * Supplies the ApiOldAAS Retrofit to the injection graph. Each get() pulls a client, a converter
 * factory and a call adapter factory from their providers and passes them to
 * NetworkModule.createRetrofitInstanceAAS. get() keeps no instance, so every call runs the module
 * method again and builds a new Retrofit unless a caching provider wraps this factory. The static
 * proxy method offers the same call for callers that already hold the three arguments.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.AnnotatedConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetworkModule_CreateRetrofitInstanceAASFactory
        implements Factory<Retrofit> {
    private final NetworkModule module;

    /**
     * Expected to yield the ApiOldAAS client; it is read only inside get(), so building the client
     * waits until the Retrofit is first requested.
     */
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Expected to yield the ApiOldAAS converter set with the Json, Xml and CsvLocaleData entries.
     */
    private final Provider<AnnotatedConverterFactory> annotatedConverterFactoryProvider;

    private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

    public NetworkModule_CreateRetrofitInstanceAASFactory(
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
        // Preconditions.checkNotNull throws NullPointerException with this message if the module
        // method returns null, so callers never receive a null Retrofit.
        return
                Preconditions.checkNotNull(
                        module.createRetrofitInstanceAAS(
                                clientProvider.get(), annotatedConverterFactoryProvider.get(),
                                rxJava2CallAdapterFactoryProvider.get()
                        ),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alternative to the constructor; it keeps the same argument order and adds no checks
     * of its own.
     */
    public static Factory<Retrofit> create(
            NetworkModule module,
            Provider<OkHttpClient> clientProvider,
            Provider<AnnotatedConverterFactory> annotatedConverterFactoryProvider,
            Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
        return new NetworkModule_CreateRetrofitInstanceAASFactory(
                module, clientProvider, annotatedConverterFactoryProvider,
                rxJava2CallAdapterFactoryProvider
        );
    }

    /**
     * Proxies {@link NetworkModule#createRetrofitInstanceAAS(OkHttpClient, AnnotatedConverterFactory,
     * RxJava2CallAdapterFactory)}
     */
    public static Retrofit proxyCreateRetrofitInstanceAAS(
            NetworkModule instance,
            OkHttpClient client,
            AnnotatedConverterFactory annotatedConverterFactory,
            RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {
        // Unlike get(), this path applies no null check, so a null from the module reaches the
        // caller unchanged.
        return instance.createRetrofitInstanceAAS(
                client,
                annotatedConverterFactory,
                rxJava2CallAdapterFactory);
    }
}
