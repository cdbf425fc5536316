/*
 * Tells Dagger how to build each repository interface that other classes inject, by wrapping
 * network clients (RestApiService, OldApiService, RestApiArvatoService), local storages and caches
 * in concrete repository classes. Every method is both @Provides and @Singleton, so within a
 * singleton-scoped component each repository is built once, on first request, and then shared.
 * Dagger resolves each method's parameters from other bindings. The one shared object is
 * AppDefaults: it is built here from a Context and handed out again as both AppDefaultsRepository
 * and DefaultParamsRepository. The factory classes in this package call these methods by name.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.data.network.OldApiService;
import com.esprit.espritapp.data.network.RestApiArvatoService;
import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.data.persistence.CacheListService;
import com.esprit.espritapp.data.persistence.CacheMapService;
import com.esprit.espritapp.data.persistence.DefaultLocaleDataService;
import com.esprit.espritapp.data.persistence.FilterStorage;
import com.esprit.espritapp.data.persistence.ImageStorage;
import com.esprit.espritapp.data.persistence.LanguageChooseCachingRepository;
import com.esprit.espritapp.data.persistence.LocalConfigStorage;
import com.esprit.espritapp.data.persistence.SearchHistoryStorage;
import com.esprit.espritapp.data.persistence.StoreSearchHistoryStorage;
import com.esprit.espritapp.data.persistence.StoriesNavigationTree;
import com.esprit.espritapp.data.repository.AppContent;
import com.esprit.espritapp.data.repository.BannerRepositoryImpl;
import com.esprit.espritapp.data.repository.BaseDataRepositoryImpl;
import com.esprit.espritapp.data.repository.BasketRepositoryImpl;
import com.esprit.espritapp.data.repository.CategoriesCachingRepository;
import com.esprit.espritapp.data.repository.ContentRepositoryImpl;
import com.esprit.espritapp.data.repository.CountryRepositoryImpl;
import com.esprit.espritapp.data.repository.FilterRepositoryImpl;
import com.esprit.espritapp.data.repository.ImageRepository;
import com.esprit.espritapp.data.repository.LocalConfigRepositoryImpl;
import com.esprit.espritapp.data.repository.LocaleDataRepositoryImpl;
import com.esprit.espritapp.data.repository.LocationRepositoryImpl;
import com.esprit.espritapp.data.repository.MyOrdersRepositoryImpl;
import com.esprit.espritapp.data.repository.NavigationRepositoryImpl;
import com.esprit.espritapp.data.repository.NearestStoreRepositoryImpl;
import com.esprit.espritapp.data.repository.NewsletterRepositoryImpl;
import com.esprit.espritapp.data.repository.ProductRepositoryImpl;
import com.esprit.espritapp.data.repository.ProductReviewsRepositoryImpl;
import com.esprit.espritapp.data.repository.PromotionRepositoryImpl;
import com.esprit.espritapp.data.repository.RecommendationsRepositoryImpl;
import com.esprit.espritapp.data.repository.ReservationRepositoryImpl;
import com.esprit.espritapp.data.repository.SearchHistoryRepositoryImpl;
import com.esprit.espritapp.data.repository.SearchRepositoryImpl;
import com.esprit.espritapp.data.repository.StoreSearchHistoryRepositoryImpl;
import com.esprit.espritapp.data.repository.TrackingRepositoryImpl;
import com.esprit.espritapp.data.repository.UserRepositoryImpl;
import com.esprit.espritapp.data.service.LocationService;
import com.esprit.espritapp.data.service.SpecialsService;
import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.domain.model.EShopBanner;
import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.domain.repository.BannerRepository;
import com.esprit.espritapp.domain.repository.BaseDataRepository;
import com.esprit.espritapp.domain.repository.BasketRepository;
import com.esprit.espritapp.domain.repository.CategoriesRepository;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.repository.CountryRepository;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.domain.repository.FilterRepository;
import com.esprit.espritapp.domain.repository.LanguageChooseRepository;
import com.esprit.espritapp.domain.repository.LocalConfigRepository;
import com.esprit.espritapp.domain.repository.LocaleDataRepository;
import com.esprit.espritapp.domain.repository.LocaleStorage;
import com.esprit.espritapp.domain.repository.LocationRepository;
import com.esprit.espritapp.domain.repository.MyOrdersRepository;
import com.esprit.espritapp.domain.repository.NavigationRepository;
import com.esprit.espritapp.domain.repository.NearestStoreRepository;
import com.esprit.espritapp.domain.repository.NewsletterRepository;
import com.esprit.espritapp.domain.repository.ProductRepository;
import com.esprit.espritapp.domain.repository.ProductReviewsRepository;
import com.esprit.espritapp.domain.repository.PromotionRepository;
import com.esprit.espritapp.domain.repository.RecommendationsRepository;
import com.esprit.espritapp.domain.repository.ReservationRepository;
import com.esprit.espritapp.domain.repository.SearchHistoryRepository;
import com.esprit.espritapp.domain.repository.SearchRepository;
import com.esprit.espritapp.domain.repository.StoreSearchHistoryRepository;
import com.esprit.espritapp.domain.repository.TrackingRepository;
import com.esprit.espritapp.domain.repository.TrackingStorage;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.models.AppDefaults;
import com.esprit.espritapp.presentation.di.qualifier.BannersCache;
import com.esprit.espritapp.presentation.di.qualifier.CategoryCache;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Has no fields and no constructor parameters, so Dagger can instantiate it itself. Each factory
 * keeps one instance and calls its non-static provide methods.
 */
@dagger.Module
public class RepositoryModule {



    @Singleton
    @Provides
    CategoriesRepository provideCategoriesRepository(RestApiService restApiService,
                                                     @CategoryCache CacheMapService<Long, Category> cacheService) {
        return new CategoriesCachingRepository(restApiService, cacheService);
    }



    /**
     * The repository receives only LocalConfigStorage in its constructor, so every config value it
     * serves comes from that storage.
     */
    @Provides
    @Singleton
    LocalConfigRepository providesLocalConfigRepository(LocalConfigStorage localConfigStorage) {
        return new LocalConfigRepositoryImpl(localConfigStorage);
    }



    /**
     * Search history is kept only in SearchHistoryStorage; this binding adds no network client.
     */
    @Provides
    @Singleton
    SearchHistoryRepository providesSearchHistoryRepository(SearchHistoryStorage searchHistoryStorage) {
        return new SearchHistoryRepositoryImpl(searchHistoryStorage);
    }


    /**
     * Product, review and recommendation repositories below each depend on RestApiService alone.
     */
    @Provides
    @Singleton
    ProductRepository providesProductRepository(RestApiService restApiService) {
        return new ProductRepositoryImpl(restApiService);
    }

    @Provides
    @Singleton
    ProductReviewsRepository providesProductReviewsRepository(RestApiService restApiService) {
        return new ProductReviewsRepositoryImpl(restApiService);
    }

    @Provides
    @Singleton
    RecommendationsRepository providesRecommendationsRepository(RestApiService restApiService) {
        return new RecommendationsRepositoryImpl(restApiService);
    }

    /**
     * Filters are backed by FilterStorage only, with no network client passed in.
     */
    @Provides
    @Singleton
    FilterRepository providesFilterRepository(FilterStorage filterStorage) {
        return new FilterRepositoryImpl(filterStorage);
    }

    /**
     * Dagger binds by the return type BaseDataRepository, not by the method name, so the odd name
     * providesAASRepository does not affect injection sites; the matching factory class is named
     * after the method, though. The repository is built from the old API plus the shared default
     * parameters.
     */
    @Provides
    @Singleton
    BaseDataRepository providesAASRepository(OldApiService oldApiService, DefaultParamsRepository defaultParamsRepository) {
        return new BaseDataRepositoryImpl(oldApiService, defaultParamsRepository);
    }

    /**
     * ContentRepositoryImpl takes userStorage before defaultParamsRepository, the reverse of this
     * method's parameter list. Dagger matches parameters by type, so the two orders are
     * independent, but edits must follow the constructor's order.
     */
    @Provides
    @Singleton
    ContentRepository providesContentRepository(OldApiService oldApiService, SpecialsService specialsService, AppContent
            appContent,
                                                DefaultParamsRepository defaultParamsRepository,
                                                UserStorage userStorage) {
        return new ContentRepositoryImpl(oldApiService, specialsService, appContent, userStorage, defaultParamsRepository);
    }

    /**
     * Combines the old API and default parameters with both UserStorage and LocaleStorage, so user
     * data and locale are read from local storage alongside remote calls.
     */
    @Provides
    @Singleton
    UserRepository providesUserRepository(OldApiService oldApiService,
                                          DefaultParamsRepository defaultParamsRepository,
                                          UserStorage userStorage,
                                          LocaleStorage localeStorage) {
        return new UserRepositoryImpl(oldApiService, defaultParamsRepository, userStorage, localeStorage);
    }

    @Provides
    @Singleton
    BannerRepository providesBannerRepository(OldApiService oldApiService,
                                              RestApiService restApiService,
                                              DefaultParamsRepository defaultParamsRepository,

                                              @BannersCache CacheListService<EShopBanner> bannersCacheService) {
        return new BannerRepositoryImpl(oldApiService, restApiService, bannersCacheService, defaultParamsRepository);
    }

    /**
     * Takes both API clients plus DefaultLocaleDataService and LocaleStorage. It is the only
     * repository in this module that receives both the old and the REST client together with
     * locale sources.
     */
    @Provides
    @Singleton
    LocaleDataRepository providesLocaleDataRepository(OldApiService oldApiService, RestApiService restApiService,
                                                      DefaultParamsRepository defaultParamsRepository,
                                                      DefaultLocaleDataService defaultLocaleDataService,
                                                      LocaleStorage localeStorage) {
        return new LocaleDataRepositoryImpl(oldApiService, restApiService, defaultParamsRepository, defaultLocaleDataService, localeStorage);
    }

    /**
     * Gets the stories navigation tree and UserStorage in addition to the old API and default
     * parameters.
     */
    @Provides
    @Singleton
    NavigationRepository providesNavigationRepository(OldApiService oldApiService,
                                                      DefaultParamsRepository defaultParamsRepository,
                                                      StoriesNavigationTree storiesNavigationTree,
                                                      UserStorage userStorage) {
        return new NavigationRepositoryImpl(oldApiService, defaultParamsRepository, storiesNavigationTree, userStorage);
    }

    /**
     * The only binding in this module built on LocationService rather than on a network client or
     * a storage.
     */
    @Provides
    @Singleton
    LocationRepository providesLocationRepository(LocationService locationService) {
        return new LocationRepositoryImpl(locationService);
    }

    /**
     * The return type is the concrete ImageRepository class, so consumers inject that class
     * directly; no interface binding exists for it here.
     */
    @Provides
    @Singleton
    ImageRepository provideImageRepository(RestApiService restApiService, ImageStorage imageStorage) {
        return new ImageRepository(restApiService, imageStorage);
    }

    /**
     * Needs an Android Context bound elsewhere in the graph. Because it is a singleton, one
     * AppDefaults is created and then reused by the two binding methods that take it as a
     * parameter.
     */
    @Provides
    @Singleton
    AppDefaults provideAppDefaults(Context context) {
        return new AppDefaults(context);
    }

    /**
     * Returns the AppDefaults it receives instead of building a new object, so
     * AppDefaultsRepository and DefaultParamsRepository resolve to one instance, and state held by
     * it is shared between both views.
     */
    @Provides
    @Singleton
    AppDefaultsRepository provideAppDefaultsRepository(AppDefaults appDefaults) {
        return appDefaults;
    }

    /**
     * Basket operations get both REST clients, the main one and RestApiArvatoService; MyOrders
     * below uses only the latter.
     */
    @Provides
    @Singleton
    BasketRepository provideBasketRepository(RestApiService restApiService,RestApiArvatoService restApiArvatoService) {
        return new BasketRepositoryImpl(restApiService,restApiArvatoService);
    }

    @Provides
    @Singleton
    CountryRepository provideCountryRepository(RestApiService restApiService) {
        return new CountryRepositoryImpl(restApiService);
    }

    /**
     * The newsletter goes through the old API and needs the shared default parameters.
     */
    @Provides
    @Singleton
    NewsletterRepository provideNewsletterRepository(OldApiService oldApiService,
                                                     DefaultParamsRepository defaultParamsRepository) {
        return new NewsletterRepositoryImpl(oldApiService, defaultParamsRepository);
    }



    @Provides
    @Singleton
    PromotionRepository providePromotionRepository(RestApiService restApiService) {
        return new PromotionRepositoryImpl(restApiService);
    }

    /**
     * Every repository above that takes DefaultParamsRepository (base data, content, user, banner,
     * locale data, navigation, newsletter) receives this same AppDefaults object.
     */
    @Provides
    @Singleton
    DefaultParamsRepository providesDefaultParamsRepository(AppDefaults appDefaults) {
        return appDefaults;
    }

    /**
     * Takes no dependencies, so Dagger calls it without arguments. The singleton scope keeps
     * whatever state LanguageChooseCachingRepository holds shared across all injection sites.
     */
    @Provides
    @Singleton
    LanguageChooseRepository provideLanguageChooseRepository() {
        return new LanguageChooseCachingRepository();
    }

    @Provides
    @Singleton
    SearchRepository provideSearchRepository(RestApiService restApiService) {
        return new SearchRepositoryImpl(restApiService);
    }

    /**
     * Reservations, like search above, use only RestApiService.
     */
    @Provides
    @Singleton
    ReservationRepository provideReservationRepository(RestApiService restApiService) {
        return new ReservationRepositoryImpl(restApiService);
    }


    /**
     * Tracking data comes from TrackingStorage alone.
     */
    @Provides
    @Singleton
    TrackingRepository provideTrackingRepository(TrackingStorage storage) {
        return new TrackingRepositoryImpl(storage);
    }

    /**
     * The only repository here that depends solely on RestApiArvatoService.
     */
    @Provides
    @Singleton
    MyOrdersRepository provideMyOrdersRepository(RestApiArvatoService restApiArvatoService) {
        return new MyOrdersRepositoryImpl(restApiArvatoService);
    }

    /**
     * The method name says Shop while the bound type is NearestStoreRepository. Only the type
     * matters for injection, but the factory class carries the method's name.
     */
    @Provides
    @Singleton
    NearestStoreRepository provideNearestShopRepository(RestApiService restApiService) {
        return new NearestStoreRepositoryImpl(restApiService);
    }


    /**
     * Store search history has its own storage, separate from the product search history bound
     * above.
     */
    @Provides
    @Singleton
    StoreSearchHistoryRepository provideStoreSearchHistoryRepository(StoreSearchHistoryStorage storage) {
        return new StoreSearchHistoryRepositoryImpl(storage);
    }
}
