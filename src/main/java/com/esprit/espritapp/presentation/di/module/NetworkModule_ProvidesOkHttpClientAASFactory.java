/*
 * Builds an OkHttpClient from a logging interceptor, a CacheInterceptor, an Android Context and a
 * CookieJar through NetworkModule.providesOkHttpClientAAS.
 * NetworkModule_ProvidesOkHttpClientFactory returns the same type but takes neither a cache
 * interceptor nor a cookie jar; it takes AddRecIdInterceptor and ClientIdInterceptor instead. Each
 * get call resolves the four providers in order and calls the module again. This class caches no
 * client itself.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.data.network.CacheInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvidesOkHttpClientAASFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<CacheInterceptor> cacheInterceptorProvider;

  private final Provider<Context> contextProvider;

  /**
   * Like the other providers, the cookie jar is resolved only inside get, so creating this factory
   * builds no cookie jar.
   */
  private final Provider<CookieJar> cookieJarProvider;

  public NetworkModule_ProvidesOkHttpClientAASFactory(NetworkModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<CacheInterceptor> cacheInterceptorProvider, Provider<Context> contextProvider, Provider<CookieJar> cookieJarProvider) {  
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.cacheInterceptorProvider = cacheInterceptorProvider;
    this.contextProvider = contextProvider;
    this.cookieJarProvider = cookieJarProvider;
  }

  @Override
  public OkHttpClient get() {  
    // Arguments are evaluated in the order logging, cache, context, cookie jar. A throw from one
    // provider skips the rest, and a null client becomes a NullPointerException with the fixed
    // message.
    return Preconditions.checkNotNull(
        module.providesOkHttpClientAAS(loggingInterceptorProvider.get(), cacheInterceptorProvider.get(), contextProvider.get(), cookieJarProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<CacheInterceptor> cacheInterceptorProvider, Provider<Context> contextProvider, Provider<CookieJar> cookieJarProvider) {  
    return new NetworkModule_ProvidesOkHttpClientAASFactory(module, loggingInterceptorProvider, cacheInterceptorProvider, contextProvider, cookieJarProvider);
  }

  /** Proxies {@link NetworkModule#providesOkHttpClientAAS(HttpLoggingInterceptor, CacheInterceptor, Context, CookieJar)}. */
  public static OkHttpClient proxyProvidesOkHttpClientAAS(NetworkModule instance, HttpLoggingInterceptor loggingInterceptor, CacheInterceptor cacheInterceptor, Context context, CookieJar cookieJar) {  
    // Forwards the caller's four objects in the same order and returns the module's client
    // unchecked.
    return instance.providesOkHttpClientAAS(loggingInterceptor, cacheInterceptor, context, cookieJar);
  }
}
