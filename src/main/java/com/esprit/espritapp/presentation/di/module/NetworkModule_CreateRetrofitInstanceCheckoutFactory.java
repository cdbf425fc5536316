/*
 * Supplies the ApiCheckout Retrofit by resolving the ApiArvato client, the ApiDefault converter
 * set and the call adapter factory from providers on each get(), then calling
 * NetworkModule.createRetrofitInstanceCheckout. get() keeps no instance, so each call builds a new
 * Retrofit unless a caching provider wraps this factory. The proxy method calls the module method
 * directly with arguments already in hand.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.AnnotatedConverterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class NetworkModule_CreateRetrofitInstanceCheckoutFactory
        implements Factory<Retrofit> {
    private final NetworkModule module;

    /**
     * Expected to yield the ApiArvato client, the same one used by the OAuth Retrofit.
     */
    private final Provider<OkHttpClient> clientProvider;

    /**
     * Expected to yield the ApiDefault converter set, with Json and Image entries.
     */
    private final Provider<AnnotatedConverterFactory> converterFactoryProvider;

    private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

    public NetworkModule_CreateRetrofitInstanceCheckoutFactory(
            NetworkModule module,
            Provider<OkHttpClient> clientProvider,
            Provider<AnnotatedConverterFactory> converterFactoryProvider,
            Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.converterFactoryProvider = converterFactoryProvider;
        this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
    }

    @Override
    public Retrofit get() {
        // Providers are resolved at this point, in argument order, and a null result from the
        // module raises NullPointerException with this message.
        return
                Preconditions.checkNotNull(
                        module.createRetrofitInstanceCheckout(
                                clientProvider.get(), converterFactoryProvider.get(),
                                rxJava2CallAdapterFactoryProvider.get()
                        ),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alternative to the constructor that takes the same arguments in the same order.
     */
    public static Factory<Retrofit> create(
            NetworkModule module,
            Provider<OkHttpClient> clientProvider,
            Provider<AnnotatedConverterFactory> converterFactoryProvider,
            Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
        return new NetworkModule_CreateRetrofitInstanceCheckoutFactory(
                module, clientProvider, converterFactoryProvider,
                rxJava2CallAdapterFactoryProvider
        );
    }

    /**
     * Proxies {@link NetworkModule#createRetrofitInstanceCheckout(OkHttpClient, AnnotatedConverterFactory,
     * RxJava2CallAdapterFactory)}
     */
    public static Retrofit proxyCreateRetrofitInstanceCheckout(
            NetworkModule instance,
            OkHttpClient client,
            AnnotatedConverterFactory converterFactory,
            RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {
        // No null check is made here, unlike get(), so whatever the module returns goes straight
        // to the caller.
        return instance.createRetrofitInstanceCheckout(
                client, converterFactory, rxJava2CallAdapterFactory
        );
    }
}
