/*
 * Supplies the ApiOAuth Retrofit by resolving the ApiArvato client, the ApiDefault converter set
 * and the call adapter factory on each get(), then calling
 * NetworkModule.createRetrofitInstanceOAuth. get() keeps no instance, so each call builds a new
 * Retrofit unless a caching provider wraps this factory. The proxy method gives direct access to
 * the module method for callers that already hold the arguments.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.AnnotatedConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetworkModule_CreateRetrofitInstanceOAuthFactory
        implements Factory<Retrofit> {
    private final NetworkModule module;

    /**
     * Expected to yield the ApiArvato client, which this Retrofit shares with the checkout
     * Retrofit.
     */
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Expected to yield the ApiDefault converter set.
     */
    private final Provider<AnnotatedConverterFactory> converterProvider;

    private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

    public NetworkModule_CreateRetrofitInstanceOAuthFactory(
            NetworkModule module,
            Provider<OkHttpClient> clientProvider,
            Provider<AnnotatedConverterFactory> converterProvider,
            Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.converterProvider = converterProvider;
        this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
    }

    @Override
    public Retrofit get() {
        // Providers are resolved here, in argument order, and a null result from the module
        // becomes a NullPointerException with this message.
        return
                Preconditions.checkNotNull(
                        module.createRetrofitInstanceOAuth(
                                clientProvider.get(), converterProvider.get(),
                                rxJava2CallAdapterFactoryProvider.get()
                        ),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alternative to the constructor, with identical arguments.
     */
    public static Factory<Retrofit> create(
            NetworkModule module,
            Provider<OkHttpClient> clientProvider,
            Provider<AnnotatedConverterFactory> converterProvider,
            Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
        return new NetworkModule_CreateRetrofitInstanceOAuthFactory(
                module, clientProvider, converterProvider, rxJava2CallAdapterFactoryProvider
        );
    }

    /**
     * Proxies {@link NetworkModule#createRetrofitInstanceOAuth(OkHttpClient, AnnotatedConverterFactory,
     * RxJava2CallAdapterFactory)}
     */
    public static Retrofit proxyCreateRetrofitInstanceOAuth(
            NetworkModule instance,
            OkHttpClient client,
            AnnotatedConverterFactory converter,
            RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {
        // Returns the module's result unchecked, unlike get().
        return instance.createRetrofitInstanceOAuth(
                client, converter, rxJava2CallAdapterFactory
        );
    }
}
