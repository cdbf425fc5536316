/*
 * Builds an OkHttpClient through NetworkModule.providesOkHttpClient from a logging interceptor, an
 * Android Context, an AddRecIdInterceptor and a ClientIdInterceptor. AddRecIdInterceptor is the
 * type that NetworkModule.provideRecommendationsContextIdInterceptor returns in this package. The
 * constructor and create only store the providers, and every get call resolves all four and calls
 * the module again. A null client is rejected with a NullPointerException.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.data.network.AddRecIdInterceptor;
import com.esprit.espritapp.data.network.ClientIdInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<Context> contextProvider;

  /**
   * This provider and clientIdInterceptorProvider have different types, so passing them in swapped
   * order fails to compile, unlike two providers of the same type.
   */
  private final Provider<AddRecIdInterceptor> addRecIdInterceptorProvider;

  private final Provider<ClientIdInterceptor> clientIdInterceptorProvider;

  public NetworkModule_ProvidesOkHttpClientFactory(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<AddRecIdInterceptor> addRecIdInterceptorProvider,
      Provider<ClientIdInterceptor> clientIdInterceptorProvider) {  
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.contextProvider = contextProvider;
    this.addRecIdInterceptorProvider = addRecIdInterceptorProvider;
    this.clientIdInterceptorProvider = clientIdInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {  
    // Providers are called in the order logging, context, AddRecIdInterceptor,
    // ClientIdInterceptor. If one throws, the later ones are skipped and the module is not called.
    return Preconditions.checkNotNull(
        module.providesOkHttpClient(
            loggingInterceptorProvider.get(),
            contextProvider.get(),
            addRecIdInterceptorProvider.get(),
            clientIdInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<Context> contextProvider,
      Provider<AddRecIdInterceptor> addRecIdInterceptorProvider,
      Provider<ClientIdInterceptor> clientIdInterceptorProvider) {  
    // Passes the arguments to the constructor in exactly the order received, so callers of create
    // and of the constructor use the same parameter order.
    return new NetworkModule_ProvidesOkHttpClientFactory(
        module,
        loggingInterceptorProvider,
        contextProvider,
        addRecIdInterceptorProvider,
        clientIdInterceptorProvider);
  }

  /** Proxies {@link NetworkModule#providesOkHttpClient(HttpLoggingInterceptor, Context, AddRecIdInterceptor, ClientIdInterceptor)}. */
  public static OkHttpClient proxyProvidesOkHttpClient(
      NetworkModule instance,
      HttpLoggingInterceptor loggingInterceptor,
      Context context,
      AddRecIdInterceptor addRecIdInterceptor,
      ClientIdInterceptor clientIdInterceptor) {  
    // Takes already resolved objects in the same order as get uses and returns the module's client
    // without a null check.
    return instance.providesOkHttpClient(
        loggingInterceptor, context, addRecIdInterceptor, clientIdInterceptor);
  }
}
