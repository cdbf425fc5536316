/*
 * Produces InitializationService for the graph. get() resolves five dependencies from their
 * providers: the Context, the content and banner repositories, the stories navigation tree and the
 * category cache. It passes them in that order to ApplicationModule.provideInitializationService
 * and null-checks the result. The factory stores only the module and the providers and keeps no
 * built instance, so each get() runs the module method again and creates a new
 * InitializationServiceImpl.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.data.persistence.CacheMapService;
import com.esprit.espritapp.data.persistence.StoriesNavigationTree;
import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.domain.repository.BannerRepository;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.service.InitializationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideInitializationServiceFactory implements Factory<InitializationService> {
  private final ApplicationModule module;
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<ContentRepository> contentRepositoryProvider;
  private final javax.inject.Provider<BannerRepository> bannerRepositoryProvider;
  private final javax.inject.Provider<StoriesNavigationTree> storiesNavigationTreeProvider;
  private final javax.inject.Provider<CacheMapService<Long, Category>> categoryCacheProvider;

  public ApplicationModule_ProvideInitializationServiceFactory(ApplicationModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ContentRepository> contentRepositoryProvider, javax.inject.Provider<BannerRepository> bannerRepositoryProvider, javax.inject.Provider<StoriesNavigationTree> storiesNavigationTreeProvider, javax.inject.Provider<CacheMapService<Long, Category>> categoryCacheProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.bannerRepositoryProvider = bannerRepositoryProvider;
    this.storiesNavigationTreeProvider = storiesNavigationTreeProvider;
    this.categoryCacheProvider = categoryCacheProvider;
  }

  @Override 
  public InitializationService get() {
    // All five providers are asked for a value on every call, in parameter order, before the
    // module method runs.
    InitializationService provided = module.provideInitializationService(contextProvider.get(), contentRepositoryProvider.get(), bannerRepositoryProvider.get(), storiesNavigationTreeProvider.get(), categoryCacheProvider.get());
    // A null from the module becomes a NullPointerException with this message, because the binding
    // is not declared @Nullable.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static way to build this factory; it only stores the module and the five providers.
   */
  public static Factory<InitializationService> create(ApplicationModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ContentRepository> contentRepositoryProvider, javax.inject.Provider<BannerRepository> bannerRepositoryProvider, javax.inject.Provider<StoriesNavigationTree> storiesNavigationTreeProvider, javax.inject.Provider<CacheMapService<Long, Category>> categoryCacheProvider) {
    return new ApplicationModule_ProvideInitializationServiceFactory(module, contextProvider, contentRepositoryProvider, bannerRepositoryProvider, storiesNavigationTreeProvider, categoryCacheProvider);
  }

  /** Proxies {@link ApplicationModule#provideInitializationService(Context, ContentRepository, BannerRepository, StoriesNavigationTree, CacheMapService)}. */
  public static InitializationService proxyProvideInitializationService(ApplicationModule instance, Context context, ContentRepository contentRepository, BannerRepository bannerRepository, StoriesNavigationTree storiesNavigationTree, CacheMapService<Long, Category> categoryCache) {
    // Direct call to the module with all five arguments already resolved; no providers and no null
    // check are involved.
    return instance.provideInitializationService(context, contentRepository, bannerRepository, storiesNavigationTree, categoryCache);
  }
}
