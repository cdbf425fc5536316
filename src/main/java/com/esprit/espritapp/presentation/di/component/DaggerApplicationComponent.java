/*
 * Builds the application-wide object graph behind ApplicationComponent. A Builder collects or
 * defaults eight modules, and the constructor runs initialize and then initialize2 to chain module
 * factories and class factories into Provider fields. The public getters and inject methods read
 * those fields when asked. Most providers are wrapped in DoubleCheck, so each yields one shared
 * instance for the life of this component; a few are left unwrapped and go back to their factory
 * on each get(). Screen-level subcomponents are inner classes created fresh per request: they read
 * the outer providers directly and memoize their own presenters, use cases and storages per
 * subcomponent instance.
 */
package com.esprit.espritapp.presentation.di.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentManager;

import com.esprit.espritapp.App;
import com.esprit.espritapp.App_MembersInjector;
import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.MainActivity_MembersInjector;
import com.esprit.espritapp.accengage.AccengageTaggingUtility;
import com.esprit.espritapp.accengage.CustomGcmHandler;
import com.esprit.espritapp.basket.BasketUpdateServiceImpl;
import com.esprit.espritapp.basket.BasketUpdateServiceImpl_Factory;
import com.esprit.espritapp.browser.AppBrowserFragment;
import com.esprit.espritapp.browser.AppBrowserFragment_MembersInjector;
import com.esprit.espritapp.customer.MyAccountFragment;
import com.esprit.espritapp.customer.MyAccountFragment_MembersInjector;
import com.esprit.espritapp.customer.MyDataFragment;
import com.esprit.espritapp.customer.MyDataFragment_MembersInjector;
import com.esprit.espritapp.data.image.ImageLoader;
import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.data.network.AddRecIdInterceptor;
import com.esprit.espritapp.data.network.AnnotatedConverterFactory;
import com.esprit.espritapp.data.network.BitmapConverterFactory;
import com.esprit.espritapp.data.network.CacheInterceptor;
import com.esprit.espritapp.data.network.ClientIdInterceptor;
import com.esprit.espritapp.data.network.EspritErrorChecker;
import com.esprit.espritapp.data.network.LocaleDataConverterFactory;
import com.esprit.espritapp.data.network.OldApiService;
import com.esprit.espritapp.data.network.RestApiArvatoService;
import com.esprit.espritapp.data.network.RestApiService;
import com.esprit.espritapp.data.persistence.BasketItemEditionCache;
import com.esprit.espritapp.data.persistence.CacheListService;
import com.esprit.espritapp.data.persistence.CacheMapService;
import com.esprit.espritapp.data.persistence.DefaultLocaleDataService;
import com.esprit.espritapp.data.persistence.EspritSecuredPrefs;
import com.esprit.espritapp.data.persistence.EspritSecuredPrefs_Factory;
import com.esprit.espritapp.data.persistence.FilterStorage;
import com.esprit.espritapp.data.persistence.ImageStorage;
import com.esprit.espritapp.data.persistence.LocalConfigStorage;
import com.esprit.espritapp.data.persistence.OAuthStorage;
import com.esprit.espritapp.data.persistence.PurchaseProductStorage;
import com.esprit.espritapp.data.persistence.SearchHistoryStorage;
import com.esprit.espritapp.data.persistence.SingleProductActivityHistory;
import com.esprit.espritapp.data.persistence.StoreSearchHistoryStorage;
import com.esprit.espritapp.data.persistence.StoriesNavigationTree;
import com.esprit.espritapp.data.repository.AppContent;
import com.esprit.espritapp.data.repository.AppContent_Factory;
import com.esprit.espritapp.data.repository.ImageRepository;
import com.esprit.espritapp.data.service.LocationService;
import com.esprit.espritapp.data.service.SpecialsService;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.dev.DevSettings_MembersInjector;
import com.esprit.espritapp.domain.interactor.AddToBasketUseCase;
import com.esprit.espritapp.domain.interactor.ChangeCountryLanguageUseCase;
import com.esprit.espritapp.domain.interactor.ClearLastStoreSearchQueryUseCase;
import com.esprit.espritapp.domain.interactor.DeleteBasketItemUseCase;
import com.esprit.espritapp.domain.interactor.GetBasketUseCase;
import com.esprit.espritapp.domain.interactor.GetCategoriesUseCase;
import com.esprit.espritapp.domain.interactor.GetCategoryIdUseCase;
import com.esprit.espritapp.domain.interactor.GetCategoryUseCase;
import com.esprit.espritapp.domain.interactor.GetCheckoutDataUseCase;
import com.esprit.espritapp.domain.interactor.GetColorPickerDataUseCase;
import com.esprit.espritapp.domain.interactor.GetContentUseCase;
import com.esprit.espritapp.domain.interactor.GetCountryUseCase;
import com.esprit.espritapp.domain.interactor.GetCurrentLocaleDataUseCase;
import com.esprit.espritapp.domain.interactor.GetGCMRegistrationIdUseCase;
import com.esprit.espritapp.domain.interactor.GetLastStoreSearchQueryUseCase;
import com.esprit.espritapp.domain.interactor.GetProductColorUseCase;
import com.esprit.espritapp.domain.interactor.GetProductColorsUseCase;
import com.esprit.espritapp.domain.interactor.GetProductOverviewMetadataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductOverviewUseCase;
import com.esprit.espritapp.domain.interactor.GetProductReviewsUseCase;
import com.esprit.espritapp.domain.interactor.GetRecommendationsUseCase;
import com.esprit.espritapp.domain.interactor.GetSearchResultUseCase;
import com.esprit.espritapp.domain.interactor.GetSingleProductUseCase;
import com.esprit.espritapp.domain.interactor.GetStartPageBannersUseCase;
import com.esprit.espritapp.domain.interactor.GetSupportedCountriesUseCase;
import com.esprit.espritapp.domain.interactor.LocationUseCase;
import com.esprit.espritapp.domain.interactor.MyOrdersUseCase;
import com.esprit.espritapp.domain.interactor.NearestStoreUseCase;
import com.esprit.espritapp.domain.interactor.NewsletterUseCase;
import com.esprit.espritapp.domain.interactor.PromotionUseCase;
import com.esprit.espritapp.domain.interactor.ReservationUseCase;
import com.esprit.espritapp.domain.interactor.SaveLastStoreSearchQueryUseCase;
import com.esprit.espritapp.domain.interactor.SendNotificationUseCase;
import com.esprit.espritapp.domain.interactor.UpdateBasketItemAttributeUseCase;
import com.esprit.espritapp.domain.interactor.UpdateBasketItemQuantityUseCase;
import com.esprit.espritapp.domain.interactor.UpdateSelectedLocaleUseCase;
import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.domain.model.EShopBanner;
import com.esprit.espritapp.domain.model.UserData;
import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.domain.repository.BannerRepository;
import com.esprit.espritapp.domain.repository.BaseDataRepository;
import com.esprit.espritapp.domain.repository.BasketItemEditionRepository;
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
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.ProductRepository;
import com.esprit.espritapp.domain.repository.ProductReviewsRepository;
import com.esprit.espritapp.domain.repository.PromotionRepository;
import com.esprit.espritapp.domain.repository.PurchaseRepository;
import com.esprit.espritapp.domain.repository.RecommendationsRepository;
import com.esprit.espritapp.domain.repository.ReservationRepository;
import com.esprit.espritapp.domain.repository.SMACDataRepository;
import com.esprit.espritapp.domain.repository.SearchHistoryRepository;
import com.esprit.espritapp.domain.repository.SearchRepository;
import com.esprit.espritapp.domain.repository.StoreSearchHistoryRepository;
import com.esprit.espritapp.domain.repository.TrackingRepository;
import com.esprit.espritapp.domain.repository.TrackingStorage;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.service.GCMRegistrationService;
import com.esprit.espritapp.domain.service.InitializationService;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.epoints.MyEpointsFragment;
import com.esprit.espritapp.epoints.MyEpointsFragment_MembersInjector;
import com.esprit.espritapp.eshop.EShopWebViewClient;
import com.esprit.espritapp.eshop.EShopWebViewClient_MembersInjector;
import com.esprit.espritapp.eshop.EShopWebViewFragment;
import com.esprit.espritapp.eshop.EShopWebViewFragment_MembersInjector;
import com.esprit.espritapp.gcm.SendTokenIntentService;
import com.esprit.espritapp.gcm.SendTokenIntentService_MembersInjector;
import com.esprit.espritapp.loaders.EANDetailsLoader;
import com.esprit.espritapp.loaders.EANDetailsLoader_Factory;
import com.esprit.espritapp.loaders.PWForgottenLoader;
import com.esprit.espritapp.loaders.PWForgottenLoader_Factory;
import com.esprit.espritapp.loaders.PushUpdateLoader;
import com.esprit.espritapp.loaders.PushUpdateLoader_Factory;
import com.esprit.espritapp.loaders.RegisterMemberLoader;
import com.esprit.espritapp.loaders.RegisterMemberLoader_Factory;
import com.esprit.espritapp.loaders.ScannerWhitelistLoader;
import com.esprit.espritapp.loaders.ScannerWhitelistLoader_Factory;
import com.esprit.espritapp.loaders.TransactionsLoader;
import com.esprit.espritapp.loaders.TransactionsLoader_Factory;
import com.esprit.espritapp.loaders.UpdateMemberLoader;
import com.esprit.espritapp.loaders.UpdateMemberLoader_Factory;
import com.esprit.espritapp.loaders.VoucherLoader;
import com.esprit.espritapp.loaders.VoucherLoader_Factory;
import com.esprit.espritapp.login.LoginActivity;
import com.esprit.espritapp.login.LoginActivity_MembersInjector;
import com.esprit.espritapp.login.LoginService;
import com.esprit.espritapp.login.LoginService_Factory;
import com.esprit.espritapp.login.LoginService_MembersInjector;
import com.esprit.espritapp.login.PWForgottenFragment;
import com.esprit.espritapp.login.PWForgottenFragment_MembersInjector;
import com.esprit.espritapp.login.RegisterFragment;
import com.esprit.espritapp.login.RegisterFragment_MembersInjector;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.models.AppData_MembersInjector;
import com.esprit.espritapp.models.AppDefaults;
import com.esprit.espritapp.models.ScannerWhiteListHolder;
import com.esprit.espritapp.models.ScannerWhiteListHolder_Factory;
import com.esprit.espritapp.presentation.di.basket.BasketModule;
import com.esprit.espritapp.presentation.di.basket.BasketModule_ProvideBasketContainerPresenterFactory;
import com.esprit.espritapp.presentation.di.basket.BasketModule_ProvideBasketItemEditionCacheFactory;
import com.esprit.espritapp.presentation.di.basket.BasketModule_ProvideBasketItemEditionRepositoryFactory;
import com.esprit.espritapp.presentation.di.basket.BasketModule_ProvideBasketPresenterFactory;
import com.esprit.espritapp.presentation.di.basket.BasketModule_ProvideDeleteBasketItemUseCaseFactory;
import com.esprit.espritapp.presentation.di.basket.BasketModule_ProvideGetBasketUseCaseFactory;
import com.esprit.espritapp.presentation.di.basket.BasketModule_ProvideGetCheckoutDataUseCaseFactory;
import com.esprit.espritapp.presentation.di.basket.BasketModule_ProvideUpdateBasketItemColorUseCaseFactory;
import com.esprit.espritapp.presentation.di.basket.BasketModule_ProvideUpdateBasketItemQuantityUseCaseFactory;
import com.esprit.espritapp.presentation.di.basket.BasketSubComponent;
import com.esprit.espritapp.presentation.di.category.CategoryComponent;
import com.esprit.espritapp.presentation.di.category.CategoryModule;
import com.esprit.espritapp.presentation.di.category.CategoryModule_ProvideCategoryAdapterFactory;
import com.esprit.espritapp.presentation.di.category.CategoryModule_ProvideCategoryPresenterFactory;
import com.esprit.espritapp.presentation.di.category.CategoryModule_ProvideChildFragmentManagerFactory;
import com.esprit.espritapp.presentation.di.category.CategoryModule_ProvideGetCategoriesUseCaseFactory;
import com.esprit.espritapp.presentation.di.categoryframe.CategoryOverviewFrameModule;
import com.esprit.espritapp.presentation.di.categoryframe.CategoryOverviewFrameModule_ProvideGetProductOverviewUseCaseFactory;
import com.esprit.espritapp.presentation.di.categoryframe.CategoryOverviewFrameModule_ProvidesCategoryOverviewFramePresenterFactory;
import com.esprit.espritapp.presentation.di.categoryframe.CategoryOverviewFrameSubComponent;
import com.esprit.espritapp.presentation.di.categoryoverview.CategoryOverviewModule;
import com.esprit.espritapp.presentation.di.categoryoverview.CategoryOverviewModule_ProvideCategoryOverviewPresenterFactory;
import com.esprit.espritapp.presentation.di.categoryoverview.CategoryOverviewModule_ProvideGetCategoryUseCaseFactory;
import com.esprit.espritapp.presentation.di.categoryoverview.CategoryOverviewSubComponent;
import com.esprit.espritapp.presentation.di.lookbook.LookbookModule;
import com.esprit.espritapp.presentation.di.lookbook.LookbookModule_ProvideGetCategoryIdUseCaseFactory;
import com.esprit.espritapp.presentation.di.lookbook.LookbookModule_ProvideLookbookPresenterFactory;
import com.esprit.espritapp.presentation.di.lookbook.LookbookSubComponent;
import com.esprit.espritapp.presentation.di.mainactivity.MainActivityModule;
import com.esprit.espritapp.presentation.di.mainactivity.MainActivityModule_ProvideBackstackManagerFactory;
import com.esprit.espritapp.presentation.di.mainactivity.MainActivityModule_ProvideDispatcherFactory;
import com.esprit.espritapp.presentation.di.mainactivity.MainActivityModule_ProvideFragmentManagerFactory;
import com.esprit.espritapp.presentation.di.mainactivity.MainActivityModule_ProvideMainActivityFactory;
import com.esprit.espritapp.presentation.di.mainactivity.MainActivityModule_ProvideNavigatorFactory;
import com.esprit.espritapp.presentation.di.mainactivity.MainActivitySubComponent;
import com.esprit.espritapp.presentation.di.module.ApplicationModule;
import com.esprit.espritapp.presentation.di.module.ApplicationModule_GetImageLoaderFactory;
import com.esprit.espritapp.presentation.di.module.ApplicationModule_ProvideAccengageTaggingUtilityFactory;
import com.esprit.espritapp.presentation.di.module.ApplicationModule_ProvideActivityNavigatorFactory;
import com.esprit.espritapp.presentation.di.module.ApplicationModule_ProvideAnalyticsFactory;
import com.esprit.espritapp.presentation.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.esprit.espritapp.presentation.di.module.ApplicationModule_ProvideDeeplinkManagerFactory;
import com.esprit.espritapp.presentation.di.module.ApplicationModule_ProvideGCMRegistrationServiceFactory;
import com.esprit.espritapp.presentation.di.module.ApplicationModule_ProvideInitializationServiceFactory;
import com.esprit.espritapp.presentation.di.module.ApplicationModule_ProvideLocationServiceFactory;
import com.esprit.espritapp.presentation.di.module.ApplicationModule_ProvidePictureParameterProviderFactory;
import com.esprit.espritapp.presentation.di.module.ApplicationModule_ProvideSpecialsServiceFactory;
import com.esprit.espritapp.presentation.di.module.ApplicationModule_ProvidesPicassoFactory;
import com.esprit.espritapp.presentation.di.module.MapperModule;
import com.esprit.espritapp.presentation.di.module.MapperModule_ProvideEspritExceptionMessageMapperFactory;
import com.esprit.espritapp.presentation.di.module.MapperModule_ProvideViewModelMapperFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule;
import com.esprit.espritapp.presentation.di.module.NetworkModule_CreateRetrofitInstanceAASFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_CreateRetrofitInstanceCheckoutFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_CreateRetrofitInstanceFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_CreateRetrofitInstanceOAuthFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvideClientIdInterceptorFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvideCookieJarFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvideOldApiFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvideRecommendationsContextIdInterceptorFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvideRestApiArvatoServiceFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvideRestApiFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvidesAnnotatedConverterFactoryAASFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvidesAnnotatedConverterFactoryFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvidesBasketErrorCheckerFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvidesBitmapConverterFactoryFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvidesCacheInterceptorFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvidesGsonConverterFactoryFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvidesGsonFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvidesLocaleDataConverterFactoryFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvidesOkHttpClientAASFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvidesOkHttpClientArvatoFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvidesOkHttpClientFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvidesRxJava2CallAdapterFactoryFactory;
import com.esprit.espritapp.presentation.di.module.NetworkModule_ProvidesXmlConverterFactoryFactory;
import com.esprit.espritapp.presentation.di.module.OAuthModule;
import com.esprit.espritapp.presentation.di.module.OAuthModule_ProvideOAuthRepository$app_releaseFactory;
import com.esprit.espritapp.presentation.di.module.OAuthModule_ProvideOAuthStorage$app_releaseFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvideLocalconfigSharedPreferencesFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvideSearchHistorySharedPreferencesFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvideStoreSearchHistoryStorageFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvideTrackingStorageFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvidesCacheListServiceFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvidesCategoryCacheServiceFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvidesDefaultLocaleDataServiceFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvidesFilterStorageFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvidesImageStorageFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvidesLocalConfigStorageFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvidesLocaleStorageFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvidesSearchHistoryStorageFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvidesStoriesNavigationTreeFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvidesUserDataFactory;
import com.esprit.espritapp.presentation.di.module.PersistenceModule_ProvidesUserStorageFactory;
import com.esprit.espritapp.presentation.di.module.PresenterModule;
import com.esprit.espritapp.presentation.di.module.PresenterModule_ProvideLanguageChoosePresenterFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideAppDefaultsFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideAppDefaultsRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideBasketRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideCategoriesRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideCountryRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideImageRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideLanguageChooseRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideMyOrdersRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideNearestShopRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideNewsletterRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidePromotionRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideReservationRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideSearchRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideStoreSearchHistoryRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvideTrackingRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesAASRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesBannerRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesContentRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesDefaultParamsRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesFilterRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesLocalConfigRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesLocaleDataRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesLocationRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesNavigationRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesProductRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesProductReviewsRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesRecommendationsRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesSearchHistoryRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.RepositoryModule_ProvidesUserRepositoryFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideAddToBasketUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideChangeCountryLanguageUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideClearLastStoreSearchQueryUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideComposedSchedulerFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideGetColorPickerDataUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideGetContentUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideGetCountryUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideGetCurrentLocaleDataUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideGetGCMRegistrationIdUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideGetProductColorUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideGetProductColorsUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideGetProductOverviewMetadataUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideGetProductReviewsUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideGetRecommendationsUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideGetSingleProductUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideGetStartPageBannersUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideGetSupportedCountriesUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideLocationUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideMyOrdersUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideNearestStoreUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideNewsletterUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvidePromotionUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideReservationUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideSendNotificationUseCaseFactory;
import com.esprit.espritapp.presentation.di.module.UseCaseModule_ProvideUpdateSelectedLocaleUseCaseFactory;
import com.esprit.espritapp.presentation.di.search.SearchComponent;
import com.esprit.espritapp.presentation.di.search.SearchModule;
import com.esprit.espritapp.presentation.di.search.SearchModule_ProvidesSearchPresenterFactory;
import com.esprit.espritapp.presentation.di.searchresult.SearchResultComponent;
import com.esprit.espritapp.presentation.di.searchresult.SearchResultModule;
import com.esprit.espritapp.presentation.di.searchresult.SearchResultModule_ProvideGetSearchResultUseCaseFactory;
import com.esprit.espritapp.presentation.di.searchresult.SearchResultModule_ProvideSearchResultPresenterFactory;
import com.esprit.espritapp.presentation.di.singleproductview.SingleProductActivityModule;
import com.esprit.espritapp.presentation.di.singleproductview.SingleProductActivityModule_ProvidePurchaseProductStorageFactory;
import com.esprit.espritapp.presentation.di.singleproductview.SingleProductActivityModule_ProvidePurchaseRepositoryFactory;
import com.esprit.espritapp.presentation.di.singleproductview.SingleProductActivityModule_ProvideSMACRepositoryFactory;
import com.esprit.espritapp.presentation.di.singleproductview.SingleProductActivityModule_ProvideSingleProductActivityBackStackFactory;
import com.esprit.espritapp.presentation.di.singleproductview.SingleProductActivityModule_ProvideSingleProductPresenterFactory;
import com.esprit.espritapp.presentation.di.singleproductview.SingleProductActivitySubComponent;
import com.esprit.espritapp.presentation.di.startpage.StartPageComponent;
import com.esprit.espritapp.presentation.di.startpage.StartPageModule;
import com.esprit.espritapp.presentation.di.startpage.StartPageModule_ProvideStartPagePresenterFactory;
import com.esprit.espritapp.presentation.di.storesearch.StoreSearchComponent;
import com.esprit.espritapp.presentation.di.storesearch.StoreSearchModule;
import com.esprit.espritapp.presentation.di.storesearch.StoreSearchModule_ProvideSMACDataRespositoryFactory;
import com.esprit.espritapp.presentation.di.storesearch.StoreSearchModule_ProvidesGetLastStoreSearchUseCaseFactory;
import com.esprit.espritapp.presentation.di.storesearch.StoreSearchModule_ProvidesSaveLastStoreSearchUseCaseFactory;
import com.esprit.espritapp.presentation.di.storesearch.StoreSearchModule_ProvidesStoreSearchPresenterFactory;
import com.esprit.espritapp.presentation.di.subcategory.SubCategoryComponent;
import com.esprit.espritapp.presentation.di.subcategory.SubCategoryModule;
import com.esprit.espritapp.presentation.di.subcategory.SubCategoryModule_ProvideGetCategoriesUseCaseFactory;
import com.esprit.espritapp.presentation.di.subcategory.SubCategoryModule_ProvideSubCategoryPresenterFactory;
import com.esprit.espritapp.presentation.model.mapper.EspritExceptionMessageMapper;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.navigation.BackstackManager;
import com.esprit.espritapp.presentation.navigation.DeeplinkManager;
import com.esprit.espritapp.presentation.navigation.Dispatcher;
import com.esprit.espritapp.presentation.navigation.Navigator;
import com.esprit.espritapp.presentation.view.basket.BasketContainerActivity;
import com.esprit.espritapp.presentation.view.basket.BasketContainerActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.basket.BasketContainerPresenter;
import com.esprit.espritapp.presentation.view.basket.BasketFragment;
import com.esprit.espritapp.presentation.view.basket.BasketFragment_MembersInjector;
import com.esprit.espritapp.presentation.view.basket.BasketPresenter;
import com.esprit.espritapp.presentation.view.category.CategoryAdapter;
import com.esprit.espritapp.presentation.view.category.CategoryFragment;
import com.esprit.espritapp.presentation.view.category.CategoryFragment_MembersInjector;
import com.esprit.espritapp.presentation.view.category.CategoryPresenter;
import com.esprit.espritapp.presentation.view.categoryframe.CategoryOverviewFrameFragment;
import com.esprit.espritapp.presentation.view.categoryframe.CategoryOverviewFrameFragment_MembersInjector;
import com.esprit.espritapp.presentation.view.categoryframe.CategoryOverviewFramePresenter;
import com.esprit.espritapp.presentation.view.categoryoverview.CategoryOverviewActivity;
import com.esprit.espritapp.presentation.view.categoryoverview.CategoryOverviewActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.categoryoverview.CategoryOverviewPresenter;
import com.esprit.espritapp.presentation.view.languagechooser.LanguageChooseActivity;
import com.esprit.espritapp.presentation.view.languagechooser.LanguageChooseActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.languagechooser.LanguageChoosePresenter;
import com.esprit.espritapp.presentation.view.lookbook.LookbookActivity;
import com.esprit.espritapp.presentation.view.lookbook.LookbookActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.lookbook.LookbookPresenter;
import com.esprit.espritapp.presentation.view.search.SearchActivity;
import com.esprit.espritapp.presentation.view.search.SearchActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.search.SearchPresenter;
import com.esprit.espritapp.presentation.view.searchresult.SearchResultActivity;
import com.esprit.espritapp.presentation.view.searchresult.SearchResultActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.searchresult.SearchResultPresenter;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductActivity;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductPresenter;
import com.esprit.espritapp.presentation.view.startpage.StartPageFragment;
import com.esprit.espritapp.presentation.view.startpage.StartPageFragment_MembersInjector;
import com.esprit.espritapp.presentation.view.startpage.StartPagePresenter;
import com.esprit.espritapp.presentation.view.storesearch.StoreSearchActivity;
import com.esprit.espritapp.presentation.view.storesearch.StoreSearchActivity_MembersInjector;
import com.esprit.espritapp.presentation.view.storesearch.StoreSearchPresenter;
import com.esprit.espritapp.presentation.view.subcategory.SubCategoryFragment;
import com.esprit.espritapp.presentation.view.subcategory.SubCategoryFragment_MembersInjector;
import com.esprit.espritapp.presentation.view.subcategory.SubCategoryPresenter;
import com.esprit.espritapp.presentation.widget.tabbar.BottomBarNavigationWidget;
import com.esprit.espritapp.presentation.widget.tabbar.BottomBarNavigationWidget_MembersInjector;
import com.esprit.espritapp.presentation.widget.tabbar.BottomNavigationPresenter;
import com.esprit.espritapp.presentation.widget.tabbar.BottomNavigationPresenter_Factory;
import com.esprit.espritapp.presentation.widget.tabbar.BottomNavigationPresenter_MembersInjector;
import com.esprit.espritapp.promo.ConvertVoucherFragment;
import com.esprit.espritapp.promo.ConvertVoucherFragment_MembersInjector;
import com.esprit.espritapp.promo.NewsletterFragment;
import com.esprit.espritapp.promo.NewsletterFragment_MembersInjector;
import com.esprit.espritapp.promo.SpecialsFragment;
import com.esprit.espritapp.promo.SpecialsFragment_MembersInjector;
import com.esprit.espritapp.scanner.ScannerFragment;
import com.esprit.espritapp.scanner.ScannerFragment_MembersInjector;
import com.esprit.espritapp.services.ImageService;
import com.esprit.espritapp.services.ImageService_MembersInjector;
import com.esprit.espritapp.settings.PreferencesHelper;
import com.esprit.espritapp.settings.PreferencesHelper_Factory;
import com.esprit.espritapp.settings.SettingsFragment;
import com.esprit.espritapp.settings.SettingsFragment_MembersInjector;
import com.esprit.espritapp.startup.SplashScreenActivity;
import com.esprit.espritapp.startup.SplashScreenActivity_MembersInjector;
import com.esprit.espritapp.startup.WelcomeActivity;
import com.esprit.espritapp.startup.WelcomeActivity_MembersInjector;
import com.esprit.espritapp.startup.services.AppUpgradeService;
import com.esprit.espritapp.startup.services.AppUpgradeService_Factory;
import com.esprit.espritapp.startup.services.AppUpgradeService_MembersInjector;
import com.esprit.espritapp.startup.services.ColdStartInitService;
import com.esprit.espritapp.startup.services.ColdStartInitService_Factory;
import com.esprit.espritapp.startup.services.ColdStartInitService_MembersInjector;
import com.esprit.espritapp.startup.services.ColdStartLoadingService;
import com.esprit.espritapp.startup.services.ColdStartLoadingService_Factory;
import com.esprit.espritapp.startup.services.ColdStartLoadingService_MembersInjector;
import com.google.gson.Gson;
import com.manateeworks.CameraManager;
import com.manateeworks.CameraManager_Factory;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Implements ApplicationComponent purely by delegation. Each getter calls get() on one Provider
 * field, and each inject method hands its target to one MembersInjector field. The one exception
 * is inject(CustomGcmHandler), which uses a no-op injector. Fields here are plain and non-final
 * because they are filled in by the two initialize methods after construction starts, not in
 * declaration order.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Declared first but assigned in initialize only after the user-repository chain. Field
   * declaration order has no effect; only assignment order matters, because each factory receives
   * whatever value a field holds at the moment it is passed.
   */
  private Provider<ClientIdInterceptor> provideClientIdInterceptorProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<CacheInterceptor> providesCacheInterceptorProvider;

  private Provider<CookieJar> provideCookieJarProvider;

  /**
   * HTTP client behind the AAS Retrofit instance. Unlike providesOkHttpClientProvider, it is built
   * with the cache interceptor and the cookie jar, and it does not receive the client-id or
   * recommendation-context interceptors.
   */
  private Provider<OkHttpClient> providesOkHttpClientAASProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<GsonConverterFactory> providesGsonConverterFactoryProvider;

  private Provider<SimpleXmlConverterFactory> providesXmlConverterFactoryProvider;

  private Provider<LocaleDataConverterFactory> providesLocaleDataConverterFactoryProvider;

  /**
   * Converter factory for the AAS Retrofit instance; it combines the Gson, SimpleXml and
   * locale-data converter factories. The non-AAS variant below combines Gson with the bitmap
   * converter instead. Both receive the same memoized GsonConverterFactory, so they share one
   * Gson.
   */
  private Provider<AnnotatedConverterFactory> providesAnnotatedConverterFactoryAASProvider;

  private Provider<RxJava2CallAdapterFactory> providesRxJava2CallAdapterFactoryProvider;

  /**
   * The only Retrofit instance that reaches provideOldApiProvider. Through that service it
   * underlies the user, content, locale-data, newsletter, banner, AAS and navigation repositories.
   */
  private Provider<Retrofit> createRetrofitInstanceAASProvider;

  private Provider<OldApiService> provideOldApiProvider;

  private Provider<AppDefaults> provideAppDefaultsProvider;

  private Provider<DefaultParamsRepository> providesDefaultParamsRepositoryProvider;

  private Provider<UserData> providesUserDataProvider;

  private Provider<UserStorage> providesUserStorageProvider;

  private Provider<LocaleStorage> providesLocaleStorageProvider;

  private Provider<UserRepository> providesUserRepositoryProvider;

  /**
   * This interceptor depends on the user repository, which itself sits on the AAS network stack.
   * The main OkHttpClient therefore depends indirectly on the AAS client, so the AAS chain must be
   * wired first.
   */
  private Provider<AddRecIdInterceptor> provideRecommendationsContextIdInterceptorProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<OkHttpClient> providesOkHttpClientProvider;

  private Provider<BitmapConverterFactory> providesBitmapConverterFactoryProvider;

  private Provider<AnnotatedConverterFactory> providesAnnotatedConverterFactoryProvider;

  /**
   * Main Retrofit instance, built on providesOkHttpClientProvider. It feeds both
   * provideRestApiProvider and providesBasketErrorCheckerProvider, so the REST service and its
   * error checker share one Retrofit object.
   */
  private Provider<Retrofit> createRetrofitInstanceProvider;

  /**
   * Not wrapped in DoubleCheck, so nothing in this class caches the result. Whether its consumers
   * share one object depends on the factory alone. Those consumers are the OAuth storage, the
   * specials service, the AppUpgradeService, DevSettings, AppData, App and MainActivity injectors.
   */
  private Provider<EspritSecuredPrefs> espritSecuredPrefsProvider;

  private Provider<OAuthStorage> provideOAuthStorage$app_releaseProvider;

  /**
   * Third OkHttp client, built only from the shared logging interceptor. It is shared by the OAuth
   * and checkout Retrofit instances.
   */
  private Provider<OkHttpClient> providesOkHttpClientArvatoProvider;

  private Provider<Retrofit> createRetrofitInstanceOAuthProvider;

  private Provider<Retrofit> createRetrofitInstanceCheckoutProvider;

  private Provider<RestApiArvatoService> provideRestApiArvatoServiceProvider;

  /**
   * Combines OAuth storage, user storage and the OAuth/checkout REST service. It is also passed
   * into provideRestApiProvider, so the main REST service cannot be built until this provider is
   * assigned.
   */
  private Provider<OAuthRepository> provideOAuthRepository$app_releaseProvider;

  private Provider<EspritErrorChecker> providesBasketErrorCheckerProvider;

  private Provider<RestApiService> provideRestApiProvider;

  private Provider<SearchRepository> provideSearchRepositoryProvider;

  private Provider<AppDefaultsRepository> provideAppDefaultsRepositoryProvider;

  private Provider<TrackingStorage> provideTrackingStorageProvider;

  private Provider<TrackingRepository> provideTrackingRepositoryProvider;

  /**
   * Memoized analytics instance, built from the user, app-defaults and tracking repositories. It
   * is handed to most presenters, injectors and the activity navigator, so they all report through
   * one object.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<TransactionsLoader> transactionsLoaderProvider;

  private Provider<FilterStorage> providesFilterStorageProvider;

  private Provider<FilterRepository> providesFilterRepositoryProvider;

  private Provider<ImageStorage> providesImageStorageProvider;

  private Provider<ImageRepository> provideImageRepositoryProvider;

  /**
   * One of two SharedPreferences providers; the other is
   * provideLocalconfigSharedPreferencesProvider. Their type is the same, so only the field passed
   * to a storage factory decides which preferences that storage gets.
   */
  private Provider<SharedPreferences> provideSearchHistorySharedPreferencesProvider;

  private Provider<SearchHistoryStorage> providesSearchHistoryStorageProvider;

  private Provider<SearchHistoryRepository> providesSearchHistoryRepositoryProvider;

  private Provider<SpecialsService> provideSpecialsServiceProvider;

  private Provider<AppContent> appContentProvider;

  private Provider<ContentRepository> providesContentRepositoryProvider;

  private Provider<DefaultLocaleDataService> providesDefaultLocaleDataServiceProvider;

  private Provider<LocaleDataRepository> providesLocaleDataRepositoryProvider;

  /**
   * Category cache keyed by Long. The same memoized instance goes to both the categories
   * repository and the initialization service, so both work on one cache.
   */
  private Provider<CacheMapService<Long, Category>> providesCategoryCacheServiceProvider;

  private Provider<CategoriesRepository> provideCategoriesRepositoryProvider;

  private Provider<ProductRepository> providesProductRepositoryProvider;

  private Provider<GetSingleProductUseCase> provideGetSingleProductUseCaseProvider;

  private Provider<ProductReviewsRepository> providesProductReviewsRepositoryProvider;

  private Provider<GetProductReviewsUseCase> provideGetProductReviewsUseCaseProvider;

  private Provider<GetProductColorUseCase> provideGetProductColorUseCaseProvider;

  private Provider<SendNotificationUseCase> provideSendNotificationUseCaseProvider;

  private Provider<GetProductOverviewMetadataUseCase> provideGetProductOverviewMetadataUseCaseProvider;

  private Provider<GetColorPickerDataUseCase> provideGetColorPickerDataUseCaseProvider;

  private Provider<GetCurrentLocaleDataUseCase> provideGetCurrentLocaleDataUseCaseProvider;

  private Provider<NewsletterRepository> provideNewsletterRepositoryProvider;

  private Provider<NewsletterUseCase> provideNewsletterUseCaseProvider;

  private Provider<MyOrdersRepository> provideMyOrdersRepositoryProvider;

  private Provider<MyOrdersUseCase> provideMyOrdersUseCaseProvider;

  private Provider<ReservationRepository> provideReservationRepositoryProvider;

  private Provider<ReservationUseCase> provideReservationUseCaseProvider;

  private Provider<ViewModelMapper> provideViewModelMapperProvider;

  private Provider<Picasso> providesPicassoProvider;

  private Provider<ImageLoader> getImageLoaderProvider;

  private Provider<DeeplinkManager> provideDeeplinkManagerProvider;

  private Provider<ActivityNavigator> provideActivityNavigatorProvider;

  private Provider<PictureParameterProvider> providePictureParameterProvider;

  /**
   * Single scheduler object. Every use-case factory in this class and in its subcomponents
   * receives this same provider, so all use cases share one ComposedScheduler.
   */
  private Provider<ComposedScheduler> provideComposedSchedulerProvider;

  private Provider<CountryRepository> provideCountryRepositoryProvider;

  private Provider<GetSupportedCountriesUseCase> provideGetSupportedCountriesUseCaseProvider;

  private Provider<UpdateSelectedLocaleUseCase> provideUpdateSelectedLocaleUseCaseProvider;

  private Provider<LanguageChooseRepository> provideLanguageChooseRepositoryProvider;

  private Provider<CacheListService<EShopBanner>> providesCacheListServiceProvider;

  private Provider<BannerRepository> providesBannerRepositoryProvider;

  /**
   * One stories navigation tree, shared by the initialization service, the navigation repository
   * and the main activity's Dispatcher.
   */
  private Provider<StoriesNavigationTree> providesStoriesNavigationTreeProvider;

  /**
   * Built from the content repository, banner repository, stories tree and category cache. These
   * are the same memoized instances those repositories and the Dispatcher receive.
   */
  private Provider<InitializationService> provideInitializationServiceProvider;

  /**
   * Memoized at application level, unlike the presenters in the subcomponents. Each
   * LanguageChooseActivity injected through this component therefore receives the same presenter
   * object.
   */
  private Provider<LanguageChoosePresenter> provideLanguageChoosePresenterProvider;

  private MembersInjector<LanguageChooseActivity> languageChooseActivityMembersInjector;

  private MembersInjector<AppUpgradeService> appUpgradeServiceMembersInjector;

  private Provider<BaseDataRepository> providesAASRepositoryProvider;

  /**
   * Not memoized. Each get() goes back to AppUpgradeService_Factory, which also receives
   * appUpgradeServiceMembersInjector to fill its remaining fields.
   */
  private Provider<AppUpgradeService> appUpgradeServiceProvider;

  private MembersInjector<ColdStartInitService> coldStartInitServiceMembersInjector;

  /**
   * Not memoized. The members injector it is given pulls appUpgradeServiceProvider, so each
   * ColdStartInitService obtained here gets its AppUpgradeService by a fresh factory call.
   */
  private Provider<ColdStartInitService> coldStartInitServiceProvider;

  private Provider<NavigationRepository> providesNavigationRepositoryProvider;

  private Provider<AccengageTaggingUtility> provideAccengageTaggingUtilityProvider;

  private MembersInjector<ColdStartLoadingService> coldStartLoadingServiceMembersInjector;

  /**
   * Not memoized. It is shared as a provider by the SplashScreenActivity and WelcomeActivity
   * injectors, and each injection calls get() separately.
   */
  private Provider<ColdStartLoadingService> coldStartLoadingServiceProvider;

  private Provider<StoreSearchHistoryStorage> provideStoreSearchHistoryStorageProvider;

  private Provider<StoreSearchHistoryRepository> provideStoreSearchHistoryRepositoryProvider;

  private Provider<ClearLastStoreSearchQueryUseCase> provideClearLastStoreSearchQueryUseCaseProvider;

  private MembersInjector<SplashScreenActivity> splashScreenActivityMembersInjector;

  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  private Provider<EANDetailsLoader> eANDetailsLoaderProvider;

  /**
   * One holder instance, given both to the scanner whitelist loader and, through
   * scannerFragmentMembersInjector, to ScannerFragment.
   */
  private Provider<ScannerWhiteListHolder> scannerWhiteListHolderProvider;

  private Provider<ScannerWhitelistLoader> scannerWhitelistLoaderProvider;

  /**
   * Not memoized; CameraManager_Factory is called on each get() with the application context.
   */
  private Provider<CameraManager> cameraManagerProvider;

  private MembersInjector<ScannerFragment> scannerFragmentMembersInjector;

  private Provider<UpdateMemberLoader> updateMemberLoaderProvider;

  private MembersInjector<MyDataFragment> myDataFragmentMembersInjector;

  private Provider<RegisterMemberLoader> registerMemberLoaderProvider;

  private Provider<BasketUpdateServiceImpl> basketUpdateServiceImplProvider;

  /**
   * Holds the same object as basketUpdateServiceImplProvider, typed as the BasketUpdateService
   * interface. It is assigned in initialize2 by a raw cast rather than by its own factory.
   */
  private Provider<BasketUpdateService> bindOAuthRepositoryProvider;

  private Provider<BasketRepository> provideBasketRepositoryProvider;

  private Provider<PromotionRepository> providePromotionRepositoryProvider;

  private MembersInjector<LoginService> loginServiceMembersInjector;

  /**
   * Not memoized. It is shared as a provider by the RegisterFragment, LoginActivity and
   * SettingsFragment injectors.
   */
  private Provider<LoginService> loginServiceProvider;

  private MembersInjector<RegisterFragment> registerFragmentMembersInjector;

  private MembersInjector<NewsletterFragment> newsletterFragmentMembersInjector;

  private Provider<PWForgottenLoader> pWForgottenLoaderProvider;

  private MembersInjector<PWForgottenFragment> pWForgottenFragmentMembersInjector;

  private MembersInjector<MyEpointsFragment> myEpointsFragmentMembersInjector;

  private Provider<VoucherLoader> voucherLoaderProvider;

  private MembersInjector<ConvertVoucherFragment> convertVoucherFragmentMembersInjector;

  private MembersInjector<EShopWebViewFragment> eShopWebViewFragmentMembersInjector;

  private Provider<PushUpdateLoader> pushUpdateLoaderProvider;

  private MembersInjector<SendTokenIntentService> sendTokenIntentServiceMembersInjector;

  private MembersInjector<AppBrowserFragment> appBrowserFragmentMembersInjector;

  private MembersInjector<EShopWebViewClient> eShopWebViewClientMembersInjector;

  private MembersInjector<DevSettings> devSettingsMembersInjector;

  private MembersInjector<AppData> appDataMembersInjector;

  private MembersInjector<App> appMembersInjector;

  private MembersInjector<MyAccountFragment> myAccountFragmentMembersInjector;

  private MembersInjector<SpecialsFragment> specialsFragmentMembersInjector;

  /**
   * Not memoized; each get() calls PreferencesHelper_Factory with the application context.
   */
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<ImageService> imageServiceMembersInjector;

  /**
   * SharedPreferences for local configuration. It is kept apart from the search-history
   * preferences by field, not by type, since both are SharedPreferences.
   */
  private Provider<SharedPreferences> provideLocalconfigSharedPreferencesProvider;

  private Provider<LocalConfigStorage> providesLocalConfigStorageProvider;

  private Provider<LocalConfigRepository> providesLocalConfigRepositoryProvider;

  private Provider<ChangeCountryLanguageUseCase> provideChangeCountryLanguageUseCaseProvider;

  private Provider<PromotionUseCase> providePromotionUseCaseProvider;

  private Provider<GCMRegistrationService> provideGCMRegistrationServiceProvider;

  private Provider<GetGCMRegistrationIdUseCase> provideGetGCMRegistrationIdUseCaseProvider;

  private Provider<RecommendationsRepository> providesRecommendationsRepositoryProvider;

  private Provider<GetStartPageBannersUseCase> provideGetStartPageBannersUseCaseProvider;

  private Provider<GetContentUseCase> provideGetContentUseCaseProvider;

  private Provider<GetCountryUseCase> provideGetCountryUseCaseProvider;

  private Provider<EspritExceptionMessageMapper> provideEspritExceptionMessageMapperProvider;

  private Provider<GetRecommendationsUseCase> provideGetRecommendationsUseCaseProvider;

  private Provider<AddToBasketUseCase> provideAddToBasketUseCaseProvider;

  private Provider<LocationService> provideLocationServiceProvider;

  private Provider<LocationRepository> providesLocationRepositoryProvider;

  private Provider<LocationUseCase> provideLocationUseCaseProvider;

  private Provider<NearestStoreRepository> provideNearestShopRepositoryProvider;

  private Provider<NearestStoreUseCase> provideNearestStoreUseCaseProvider;

  private Provider<GetProductColorsUseCase> provideGetProductColorsUseCaseProvider;

  /**
   * Runs initialize before initialize2 because the second half reads fields the first half
   * assigns, such as the application context, user repository and REST service providers.
   * Reversing the order would hand null fields to the later factories.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Entry point for building the component. The returned Builder must be given an
   * ApplicationModule before build(); every other module is optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in dependency order: each factory is passed the current value of the fields
   * it needs, so a field must be assigned before any later line passes it on. DoubleCheck defers
   * each wrapped factory's work until the first get(), so this method only wires the graph.
   */
  private void initialize(final Builder builder) {

    // Every OkHttpClient provider in this class (AAS, main, and the OAuth/checkout client)
    // receives this one memoized logging interceptor.
    this.provideHttpLoggingInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHttpLoggingInterceptorFactory.create(
                builder.networkModule));

    // The application context comes from applicationModule, the only module build() refuses to
    // default. Nearly every context-bound provider below reads this field, so it is assigned near
    // the top.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(
                builder.applicationModule));

    this.providesCacheInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesCacheInterceptorFactory.create(builder.networkModule));

    this.provideCookieJarProvider =
        DoubleCheck.provider(NetworkModule_ProvideCookieJarFactory.create(builder.networkModule));

    // Needs the logging interceptor, cache interceptor, context and cookie jar, all assigned just
    // above. It is the first client built because the user repository chain depends on it.
    this.providesOkHttpClientAASProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesOkHttpClientAASFactory.create(
                builder.networkModule,
                provideHttpLoggingInterceptorProvider,
                providesCacheInterceptorProvider,
                provideApplicationContextProvider,
                provideCookieJarProvider));

    // One Gson instance, shared by the Gson converter factory and the search-history storage in
    // this component.
    this.providesGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvidesGsonFactory.create(builder.networkModule));

    this.providesGsonConverterFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesGsonConverterFactoryFactory.create(
                builder.networkModule, providesGsonProvider));

    this.providesXmlConverterFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesXmlConverterFactoryFactory.create(builder.networkModule));

    this.providesLocaleDataConverterFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesLocaleDataConverterFactoryFactory.create(
                builder.networkModule, provideApplicationContextProvider));

    // Must follow the three converter-factory assignments above because it takes all three as
    // inputs.
    this.providesAnnotatedConverterFactoryAASProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesAnnotatedConverterFactoryAASFactory.create(
                builder.networkModule,
                providesGsonConverterFactoryProvider,
                providesXmlConverterFactoryProvider,
                providesLocaleDataConverterFactoryProvider));

    // One call adapter factory, passed to all four Retrofit instances (AAS, main, OAuth and
    // checkout).
    this.providesRxJava2CallAdapterFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesRxJava2CallAdapterFactoryFactory.create(
                builder.networkModule));

    // Uses the AAS client and the AAS converter factory, so its calls go through the cache
    // interceptor and cookie jar and can decode XML and locale data as well as JSON.
    this.createRetrofitInstanceAASProvider =
        DoubleCheck.provider(
            NetworkModule_CreateRetrofitInstanceAASFactory.create(
                builder.networkModule,
                providesOkHttpClientAASProvider,
                providesAnnotatedConverterFactoryAASProvider,
                providesRxJava2CallAdapterFactoryProvider));

    // OldApiService is created over the AAS Retrofit instance. Every repository below that takes
    // provideOldApiProvider therefore talks through the AAS client.
    this.provideOldApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOldApiFactory.create(
                builder.networkModule, createRetrofitInstanceAASProvider));

    // AppDefaults is built from the context. The default-params repository and the app-defaults
    // repository each wrap this same memoized AppDefaults instance.
    this.provideAppDefaultsProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideAppDefaultsFactory.create(
                builder.repositoryModule, provideApplicationContextProvider));

    // Default-params repository, used by nearly every loader in this class and by many
    // repositories.
    this.providesDefaultParamsRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesDefaultParamsRepositoryFactory.create(
                builder.repositoryModule, provideAppDefaultsProvider));

    // UserData feeds UserStorage, which is memoized next. The user repository, OAuth repository
    // and many injectors then share that single storage.
    this.providesUserDataProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesUserDataFactory.create(builder.persistenceModule));

    this.providesUserStorageProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesUserStorageFactory.create(
                builder.persistenceModule, providesUserDataProvider));

    this.providesLocaleStorageProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesLocaleStorageFactory.create(builder.persistenceModule));

    // Central user repository, built from the old API, default params, user storage and locale
    // storage. It must be assigned before the recommendation interceptor and the main REST
    // service, both of which take it as input.
    this.providesUserRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesUserRepositoryFactory.create(
                builder.repositoryModule,
                provideOldApiProvider,
                providesDefaultParamsRepositoryProvider,
                providesUserStorageProvider,
                providesLocaleStorageProvider));

    // Can only be wired after providesUserRepositoryProvider exists, which is why the main client
    // below is built after the whole user-repository chain.
    this.provideRecommendationsContextIdInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRecommendationsContextIdInterceptorFactory.create(
                builder.networkModule, providesUserRepositoryProvider));

    // Has no inputs besides the module. It is assigned here, just before the only client that uses
    // it.
    this.provideClientIdInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideClientIdInterceptorFactory.create(builder.networkModule));

    // Main client: logging interceptor, context, recommendation-context interceptor and client-id
    // interceptor. It has no cache interceptor or cookie jar, unlike the AAS client.
    this.providesOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesOkHttpClientFactory.create(
                builder.networkModule,
                provideHttpLoggingInterceptorProvider,
                provideApplicationContextProvider,
                provideRecommendationsContextIdInterceptorProvider,
                provideClientIdInterceptorProvider));

    this.providesBitmapConverterFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesBitmapConverterFactoryFactory.create(builder.networkModule));

    // Shared by the main, OAuth and checkout Retrofit instances; it pairs the Gson converter with
    // the bitmap converter.
    this.providesAnnotatedConverterFactoryProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesAnnotatedConverterFactoryFactory.create(
                builder.networkModule,
                providesGsonConverterFactoryProvider,
                providesBitmapConverterFactoryProvider));

    // Main Retrofit instance: the main client, the Gson/bitmap converters and the shared call
    // adapter.
    this.createRetrofitInstanceProvider =
        DoubleCheck.provider(
            NetworkModule_CreateRetrofitInstanceFactory.create(
                builder.networkModule,
                providesOkHttpClientProvider,
                providesAnnotatedConverterFactoryProvider,
                providesRxJava2CallAdapterFactoryProvider));

    // No DoubleCheck here, and a no-op members injector: the factory gets only the context, and no
    // fields are injected afterwards.
    this.espritSecuredPrefsProvider =
        EspritSecuredPrefs_Factory.create(
            MembersInjectors.<EspritSecuredPrefs>noOp(), provideApplicationContextProvider);

    // OAuth storage over the secured prefs; memoized, so later consumers share one storage even
    // though the prefs provider itself is not cached.
    this.provideOAuthStorage$app_releaseProvider =
        DoubleCheck.provider(
            OAuthModule_ProvideOAuthStorage$app_releaseFactory.create(
                builder.oAuthModule, espritSecuredPrefsProvider));

    // Client for OAuth and checkout calls. It carries only the logging interceptor: no cache,
    // cookie, client-id or recommendation interceptor.
    this.providesOkHttpClientArvatoProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesOkHttpClientArvatoFactory.create(
                builder.networkModule, provideHttpLoggingInterceptorProvider));

    // OAuth and checkout Retrofit instances receive identical inputs. They differ only in which
    // NetworkModule method builds them.
    this.createRetrofitInstanceOAuthProvider =
        DoubleCheck.provider(
            NetworkModule_CreateRetrofitInstanceOAuthFactory.create(
                builder.networkModule,
                providesOkHttpClientArvatoProvider,
                providesAnnotatedConverterFactoryProvider,
                providesRxJava2CallAdapterFactoryProvider));

    this.createRetrofitInstanceCheckoutProvider =
        DoubleCheck.provider(
            NetworkModule_CreateRetrofitInstanceCheckoutFactory.create(
                builder.networkModule,
                providesOkHttpClientArvatoProvider,
                providesAnnotatedConverterFactoryProvider,
                providesRxJava2CallAdapterFactoryProvider));

    // Takes both the OAuth and checkout Retrofit instances plus the user repository, so those two
    // instances must be assigned first.
    this.provideRestApiArvatoServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRestApiArvatoServiceFactory.create(
                builder.networkModule,
                createRetrofitInstanceOAuthProvider,
                createRetrofitInstanceCheckoutProvider,
                providesUserRepositoryProvider));

    // Needs the OAuth storage, user storage and the OAuth/checkout REST service, all assigned
    // above. It must itself precede provideRestApiProvider.
    this.provideOAuthRepository$app_releaseProvider =
        DoubleCheck.provider(
            OAuthModule_ProvideOAuthRepository$app_releaseFactory.create(
                builder.oAuthModule,
                provideOAuthStorage$app_releaseProvider,
                providesUserStorageProvider,
                provideRestApiArvatoServiceProvider));

    // Basket error checker, built over the main Retrofit instance. It is then passed into the REST
    // service below.
    this.providesBasketErrorCheckerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidesBasketErrorCheckerFactory.create(
                builder.networkModule, createRetrofitInstanceProvider));

    // Main REST service, built from the main Retrofit instance, user repository, OAuth repository
    // and error checker. It backs the search, image, locale-data, categories, product, reviews,
    // reservation, country, banner, basket, promotion, recommendations and nearest-shop
    // repositories.
    this.provideRestApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRestApiFactory.create(
                builder.networkModule,
                createRetrofitInstanceProvider,
                providesUserRepositoryProvider,
                provideOAuthRepository$app_releaseProvider,
                providesBasketErrorCheckerProvider));

    // Exposed through getSearchRepository and also used by SearchResultComponentImpl's use case.
    // Being memoized, both reach the same repository.
    this.provideSearchRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideSearchRepositoryFactory.create(
                builder.repositoryModule, provideRestApiProvider));

    // The scheduler has no inputs, so it could sit anywhere before the first use case. Placing it
    // here, ahead of every use-case factory, keeps that rule visible.
    this.provideComposedSchedulerProvider =
        DoubleCheck.provider(UseCaseModule_ProvideComposedSchedulerFactory.create(builder.useCaseModule));

    this.provideAppDefaultsRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideAppDefaultsRepositoryFactory.create(
                builder.repositoryModule, provideAppDefaultsProvider));

    this.provideTrackingStorageProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideTrackingStorageFactory.create(builder.persistenceModule));

    this.provideTrackingRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideTrackingRepositoryFactory.create(
                builder.repositoryModule, provideTrackingStorageProvider));

    // Must follow the user, app-defaults and tracking repositories. Many injectors and presenters
    // take it, including the activity navigator assigned later.
    this.provideAnalyticsProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAnalyticsFactory.create(
                builder.applicationModule,
                providesUserRepositoryProvider,
                provideAppDefaultsRepositoryProvider,
                provideTrackingRepositoryProvider));

    // Memoized loader. getTransactionsLoader and MyEpointsFragment's injector therefore hand out
    // the same TransactionsLoader.
    this.transactionsLoaderProvider =
        DoubleCheck.provider(
            TransactionsLoader_Factory.create(
                MembersInjectors.<TransactionsLoader>noOp(),
                provideApplicationContextProvider,
                providesDefaultParamsRepositoryProvider));

    this.providesFilterStorageProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesFilterStorageFactory.create(builder.persistenceModule));

    this.providesFilterRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesFilterRepositoryFactory.create(
                builder.repositoryModule, providesFilterStorageProvider));

    this.providesImageStorageProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesImageStorageFactory.create(builder.persistenceModule));

    // Image repository over the main REST service and the image storage assigned just above.
    this.provideImageRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideImageRepositoryFactory.create(
                builder.repositoryModule, provideRestApiProvider, providesImageStorageProvider));

    // Search-history chain: preferences from the context, then storage over those preferences and
    // the shared Gson, then the repository. The repository is also reached by
    // SearchComponentImpl's presenter.
    this.provideSearchHistorySharedPreferencesProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideSearchHistorySharedPreferencesFactory.create(
                builder.persistenceModule, provideApplicationContextProvider));

    this.providesSearchHistoryStorageProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesSearchHistoryStorageFactory.create(
                builder.persistenceModule,
                provideSearchHistorySharedPreferencesProvider,
                providesGsonProvider));

    this.providesSearchHistoryRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesSearchHistoryRepositoryFactory.create(
                builder.repositoryModule, providesSearchHistoryStorageProvider));

    // Specials service over the secured prefs. The content repository, App, MyAccountFragment,
    // SpecialsFragment and BottomNavigationPresenter all receive this one memoized instance.
    this.provideSpecialsServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSpecialsServiceFactory.create(
                builder.applicationModule, espritSecuredPrefsProvider));

    // AppContent comes from its own class factory with no module and no inputs; DoubleCheck makes
    // it a single shared instance.
    this.appContentProvider = DoubleCheck.provider(AppContent_Factory.create());

    // Content repository built from the old API, specials service, AppContent, default params and
    // user storage. The initialization service, login service and several fragments share it.
    this.providesContentRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesContentRepositoryFactory.create(
                builder.repositoryModule,
                provideOldApiProvider,
                provideSpecialsServiceProvider,
                appContentProvider,
                providesDefaultParamsRepositoryProvider,
                providesUserStorageProvider));

    this.providesDefaultLocaleDataServiceProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesDefaultLocaleDataServiceFactory.create(
                builder.persistenceModule, provideApplicationContextProvider));

    // Uses both the old API and the main REST service, plus default params, the default
    // locale-data service and locale storage. This is one of the few repositories that depends on
    // both network stacks.
    this.providesLocaleDataRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesLocaleDataRepositoryFactory.create(
                builder.repositoryModule,
                provideOldApiProvider,
                provideRestApiProvider,
                providesDefaultParamsRepositoryProvider,
                providesDefaultLocaleDataServiceProvider,
                providesLocaleStorageProvider));

    // The category cache is assigned before both of its consumers: the categories repository just
    // below and the initialization service later in this method.
    this.providesCategoryCacheServiceProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesCategoryCacheServiceFactory.create(
                builder.persistenceModule));

    this.provideCategoriesRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideCategoriesRepositoryFactory.create(
                builder.repositoryModule,
                provideRestApiProvider,
                providesCategoryCacheServiceProvider));

    // Product repository over the main REST service. The single-product, reviews-free product use
    // cases, the category frame and the basket color update all read from this one instance.
    this.providesProductRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesProductRepositoryFactory.create(
                builder.repositoryModule, provideRestApiProvider));

    // Use cases here follow one pattern: the shared scheduler plus one or more repositories,
    // memoized. For example, the object returned by getSingleProductUseCase() is the same one
    // SingleProductActivitySubComponentImpl passes to its presenter.
    this.provideGetSingleProductUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideGetSingleProductUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesProductRepositoryProvider));

    this.providesProductReviewsRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesProductReviewsRepositoryFactory.create(
                builder.repositoryModule, provideRestApiProvider));

    this.provideGetProductReviewsUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideGetProductReviewsUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesProductReviewsRepositoryProvider));

    this.provideGetProductColorUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideGetProductColorUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesProductRepositoryProvider));

    // Unlike the other product use cases, this one also takes the user repository alongside the
    // product repository.
    this.provideSendNotificationUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideSendNotificationUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesProductRepositoryProvider,
                providesUserRepositoryProvider));

    this.provideGetProductOverviewMetadataUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideGetProductOverviewMetadataUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesProductRepositoryProvider));

    this.provideGetColorPickerDataUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideGetColorPickerDataUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesProductRepositoryProvider));

    this.provideGetCurrentLocaleDataUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideGetCurrentLocaleDataUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesLocaleDataRepositoryProvider));

    this.provideNewsletterRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideNewsletterRepositoryFactory.create(
                builder.repositoryModule,
                provideOldApiProvider,
                providesDefaultParamsRepositoryProvider));

    this.provideNewsletterUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideNewsletterUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                provideNewsletterRepositoryProvider,
                providesUserRepositoryProvider));

    // The orders repository sits on the OAuth/checkout REST service rather than the main REST
    // service.
    this.provideMyOrdersRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideMyOrdersRepositoryFactory.create(
                builder.repositoryModule, provideRestApiArvatoServiceProvider));

    // Also receives the OAuth repository, which is why it is wired after
    // provideOAuthRepository$app_releaseProvider.
    this.provideMyOrdersUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideMyOrdersUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                provideMyOrdersRepositoryProvider,
                provideOAuthRepository$app_releaseProvider));

    this.provideReservationRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideReservationRepositoryFactory.create(
                builder.repositoryModule, provideRestApiProvider));

    this.provideReservationUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideReservationUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                provideReservationRepositoryProvider,
                providesUserRepositoryProvider));

    // View-model mapper built from the context. It is shared by the start page, category and
    // single-product presenters.
    this.provideViewModelMapperProvider =
        DoubleCheck.provider(
            MapperModule_ProvideViewModelMapperFactory.create(
                builder.mapperModule, provideApplicationContextProvider));

    // Picasso instance from the context, wrapped by the image loader just below. getImageLoader
    // therefore always returns a loader over this one Picasso.
    this.providesPicassoProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesPicassoFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    this.getImageLoaderProvider =
        DoubleCheck.provider(
            ApplicationModule_GetImageLoaderFactory.create(
                builder.applicationModule, providesPicassoProvider));

    // Activity navigator built from the user repository, locale storage and analytics. It is
    // injected into most activities and fragments and passed to the main activity's Dispatcher.
    this.provideActivityNavigatorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideActivityNavigatorFactory.create(
                builder.applicationModule,
                providesUserRepositoryProvider,
                providesLocaleStorageProvider, provideAnalyticsProvider));

    this.providePictureParameterProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePictureParameterProviderFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    // Country repository over the main REST service; used only by the supported-countries use case
    // that follows.
    this.provideCountryRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideCountryRepositoryFactory.create(
                builder.repositoryModule, provideRestApiProvider));

    this.provideGetSupportedCountriesUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideGetSupportedCountriesUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                provideCountryRepositoryProvider));

    this.provideUpdateSelectedLocaleUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideUpdateSelectedLocaleUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesLocaleDataRepositoryProvider,
                providesUserRepositoryProvider));

    // Has no inputs beyond its module; memoized so the language-choose presenter always sees one
    // repository.
    this.provideLanguageChooseRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideLanguageChooseRepositoryFactory.create(
                builder.repositoryModule));

    this.providesCacheListServiceProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesCacheListServiceFactory.create(builder.persistenceModule));

    // Banner repository built from both APIs, default params and the banner list cache. It is
    // shared by the initialization service and the start-page banners use case.
    this.providesBannerRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesBannerRepositoryFactory.create(
                builder.repositoryModule,
                provideOldApiProvider,
                provideRestApiProvider,
                providesDefaultParamsRepositoryProvider,
                providesCacheListServiceProvider));

    this.providesStoriesNavigationTreeProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesStoriesNavigationTreeFactory.create(
                builder.persistenceModule));

    // Must follow the content repository, banner repository, stories tree and category cache,
    // since it takes all four.
    this.provideInitializationServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideInitializationServiceFactory.create(
                builder.applicationModule,
                provideApplicationContextProvider,
                providesContentRepositoryProvider,
                providesBannerRepositoryProvider,
                providesStoriesNavigationTreeProvider,
                providesCategoryCacheServiceProvider));

    // Language-choose presenter with six inputs, all assigned above. That includes the
    // initialization service, which is why this presenter comes after it.
    this.provideLanguageChoosePresenterProvider =
        DoubleCheck.provider(
            PresenterModule_ProvideLanguageChoosePresenterFactory.create(
                builder.presenterModule,
                provideGetSupportedCountriesUseCaseProvider,
                provideUpdateSelectedLocaleUseCaseProvider,
                provideLanguageChooseRepositoryProvider,
                providesUserRepositoryProvider,
                provideInitializationServiceProvider, provideAnalyticsProvider));

    // Combines the memoized presenter with the activity navigator. It is applied by
    // inject(LanguageChooseActivity).
    this.languageChooseActivityMembersInjector =
        LanguageChooseActivity_MembersInjector.create(
            provideLanguageChoosePresenterProvider, provideActivityNavigatorProvider);

    // Field-injects the secured prefs and the app-defaults repository into each AppUpgradeService
    // built by the factory below, so it must be assigned before that factory.
    this.appUpgradeServiceMembersInjector =
        AppUpgradeService_MembersInjector.create(
            espritSecuredPrefsProvider, provideAppDefaultsRepositoryProvider);

    // AAS repository over the old API and default params, typed as BaseDataRepository. Both
    // service factories below take it.
    this.providesAASRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesAASRepositoryFactory.create(
                builder.repositoryModule,
                provideOldApiProvider,
                providesDefaultParamsRepositoryProvider));

    // Constructor inputs are the initialization service and AAS repository; the members injector
    // above supplies the remaining fields.
    this.appUpgradeServiceProvider =
        AppUpgradeService_Factory.create(
            appUpgradeServiceMembersInjector,
            provideInitializationServiceProvider,
            providesAASRepositoryProvider);

    // Injects a fresh AppUpgradeService provider result, the AAS, locale-data and user
    // repositories, user storage, analytics and app defaults. It must precede
    // coldStartInitServiceProvider, which receives it.
    this.coldStartInitServiceMembersInjector =
        ColdStartInitService_MembersInjector.create(
            appUpgradeServiceProvider,
            providesAASRepositoryProvider,
            providesLocaleDataRepositoryProvider,
            providesUserRepositoryProvider,
            providesUserStorageProvider, provideAnalyticsProvider,
            provideAppDefaultsRepositoryProvider);

    // Constructor inputs are the context and the OAuth repository; the injector above fills the
    // rest.
    this.coldStartInitServiceProvider =
        ColdStartInitService_Factory.create(
            coldStartInitServiceMembersInjector,
            provideApplicationContextProvider,
            provideOAuthRepository$app_releaseProvider);

    // Navigation repository over the old API, default params, stories tree and user storage. The
    // cold-start loading service's injector uses it.
    this.providesNavigationRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesNavigationRepositoryFactory.create(
                builder.repositoryModule,
                provideOldApiProvider,
                providesDefaultParamsRepositoryProvider,
                providesStoriesNavigationTreeProvider,
                providesUserStorageProvider));

    // Tagging utility from the context and user storage; memoized and shared by the cold-start
    // loading service, login service and MainActivity.
    this.provideAccengageTaggingUtilityProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAccengageTaggingUtilityFactory.create(
                builder.applicationModule,
                provideApplicationContextProvider,
                providesUserStorageProvider));

    // Seven inputs, all assigned above, including the navigation repository and tagging utility
    // just wired. It must precede the factory below, which receives it.
    this.coldStartLoadingServiceMembersInjector =
        ColdStartLoadingService_MembersInjector.create(
            provideApplicationContextProvider,
            providesNavigationRepositoryProvider,
            provideAppDefaultsRepositoryProvider,
            provideOAuthRepository$app_releaseProvider,
            provideInitializationServiceProvider,
            provideAccengageTaggingUtilityProvider,
            providesLocaleDataRepositoryProvider);

    // The factory receives only the members injector. Every other input reaches
    // ColdStartLoadingService through field injection.
    this.coldStartLoadingServiceProvider =
        ColdStartLoadingService_Factory.create(coldStartLoadingServiceMembersInjector);

    // Store-search history chain: storage, repository, then the clear-last-query use case. The
    // repository is also used by StoreSearchComponentImpl's save and get use cases.
    this.provideStoreSearchHistoryStorageProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideStoreSearchHistoryStorageFactory.create(
                builder.persistenceModule));

    this.provideStoreSearchHistoryRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideStoreSearchHistoryRepositoryFactory.create(
                builder.repositoryModule, provideStoreSearchHistoryStorageProvider));

    this.provideClearLastStoreSearchQueryUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideClearLastStoreSearchQueryUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                provideStoreSearchHistoryRepositoryProvider));

    // Splash screen receives the initialization service, both cold-start service providers, the
    // activity navigator and the clear-last-store-search use case. The cold-start services arrive
    // as providers, so each get() there builds a new service.
    this.splashScreenActivityMembersInjector =
        SplashScreenActivity_MembersInjector.create(
            provideInitializationServiceProvider,
            coldStartInitServiceProvider,
            coldStartLoadingServiceProvider,
            provideActivityNavigatorProvider,
            provideClearLastStoreSearchQueryUseCaseProvider);

    // Welcome screen only needs the cold-start loading service provider.
    this.welcomeActivityMembersInjector =
        WelcomeActivity_MembersInjector.create(coldStartLoadingServiceProvider);

    // Loader built with a no-op members injector, the context and default params. It is memoized
    // and later injected into ScannerFragment.
    this.eANDetailsLoaderProvider =
        DoubleCheck.provider(
            EANDetailsLoader_Factory.create(
                MembersInjectors.<EANDetailsLoader>noOp(),
                provideApplicationContextProvider,
                providesDefaultParamsRepositoryProvider));
  }

  /**
   * Second half of the wiring. It reads many fields from initialize, such as the context, user,
   * REST and OAuth providers, so the constructor must call it after initialize.
   */
  private void initialize2(final Builder builder) {

    this.scannerWhiteListHolderProvider =
        DoubleCheck.provider(ScannerWhiteListHolder_Factory.create());

    // Receives the same memoized whitelist holder that ScannerFragment is injected with, so loader
    // and fragment see one holder.
    this.scannerWhitelistLoaderProvider =
        DoubleCheck.provider(
            ScannerWhitelistLoader_Factory.create(
                MembersInjectors.<ScannerWhitelistLoader>noOp(),
                provideApplicationContextProvider,
                scannerWhiteListHolderProvider,
                providesDefaultParamsRepositoryProvider));

    // Left unwrapped, so each ScannerFragment injection that calls get() reaches
    // CameraManager_Factory again.
    this.cameraManagerProvider = CameraManager_Factory.create(provideApplicationContextProvider);

    this.scannerFragmentMembersInjector =
        ScannerFragment_MembersInjector.create(
            eANDetailsLoaderProvider,
            scannerWhitelistLoaderProvider,
            scannerWhiteListHolderProvider,
            cameraManagerProvider,
            provideActivityNavigatorProvider);

    // Member-update loader; memoized and shared only with MyDataFragment's injector.
    this.updateMemberLoaderProvider =
        DoubleCheck.provider(
            UpdateMemberLoader_Factory.create(
                MembersInjectors.<UpdateMemberLoader>noOp(),
                provideApplicationContextProvider,
                providesDefaultParamsRepositoryProvider));

    this.myDataFragmentMembersInjector =
        MyDataFragment_MembersInjector.create(
            providesUserStorageProvider,
            providesUserRepositoryProvider,
            updateMemberLoaderProvider);

    // Member-registration loader; memoized and consumed by RegisterFragment's injector.
    this.registerMemberLoaderProvider =
        DoubleCheck.provider(
            RegisterMemberLoader_Factory.create(
                MembersInjectors.<RegisterMemberLoader>noOp(),
                provideApplicationContextProvider,
                providesDefaultParamsRepositoryProvider));

    // BasketUpdateServiceImpl depends only on the user repository, so it can be built here.
    this.basketUpdateServiceImplProvider =
        DoubleCheck.provider(BasketUpdateServiceImpl_Factory.create(providesUserRepositoryProvider));

    // The raw cast re-types the memoized BasketUpdateServiceImpl provider as a BasketUpdateService
    // provider without creating a new one. The login service, web-view classes, add-to-basket,
    // Dispatcher, bottom navigation, category overview and basket use cases therefore all share
    // one object.
    this.bindOAuthRepositoryProvider =
        (Provider) basketUpdateServiceImplProvider;

    // Basket repository built over both the main REST service and the OAuth/checkout REST service.
    this.provideBasketRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideBasketRepositoryFactory.create(
                builder.repositoryModule,
                provideRestApiProvider,
                provideRestApiArvatoServiceProvider));

    this.providePromotionRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidePromotionRepositoryFactory.create(
                builder.repositoryModule, provideRestApiProvider));

    // Login service fields include the basket update service, basket repository, categories
    // repository and promotion repository. The promotion and basket repositories are therefore
    // assigned just above.
    this.loginServiceMembersInjector =
        LoginService_MembersInjector.create(
            provideApplicationContextProvider,
            providesUserStorageProvider,
            providesContentRepositoryProvider,
            provideAnalyticsProvider,
            provideOAuthRepository$app_releaseProvider,
            provideAccengageTaggingUtilityProvider,
            bindOAuthRepositoryProvider,
            provideBasketRepositoryProvider,
            provideCategoriesRepositoryProvider,
            providePromotionRepositoryProvider);

    // Not memoized; each get() goes to LoginService_Factory with the injector above.
    this.loginServiceProvider = LoginService_Factory.create(loginServiceMembersInjector);

    // Register fragment receives the member-registration loader and a login-service provider, so
    // it can obtain a login service without a new wiring step.
    this.registerFragmentMembersInjector =
        RegisterFragment_MembersInjector.create(
            providesUserStorageProvider,
            providesUserRepositoryProvider,
            registerMemberLoaderProvider,
            loginServiceProvider,
            provideActivityNavigatorProvider);

    // Newsletter fragment gets the newsletter use case from initialize along with the content and
    // user repositories.
    this.newsletterFragmentMembersInjector =
        NewsletterFragment_MembersInjector.create(
            provideNewsletterUseCaseProvider,
            providesContentRepositoryProvider,
            providesUserRepositoryProvider);

    this.pWForgottenLoaderProvider =
        DoubleCheck.provider(
            PWForgottenLoader_Factory.create(
                MembersInjectors.<PWForgottenLoader>noOp(),
                provideApplicationContextProvider,
                providesDefaultParamsRepositoryProvider));

    // Deep-link manager is declared with the early fields but assigned here, before its first
    // consumer, the password-forgotten fragment. The settings fragment and Dispatcher use it too.
    this.provideDeeplinkManagerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDeeplinkManagerFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    this.pWForgottenFragmentMembersInjector =
        PWForgottenFragment_MembersInjector.create(
            pWForgottenLoaderProvider, provideActivityNavigatorProvider,
            provideDeeplinkManagerProvider);

    // Shares the memoized transactions loader with getTransactionsLoader.
    this.myEpointsFragmentMembersInjector =
        MyEpointsFragment_MembersInjector.create(
                transactionsLoaderProvider, providesUserStorageProvider);

    this.voucherLoaderProvider =
        DoubleCheck.provider(
            VoucherLoader_Factory.create(
                MembersInjectors.<VoucherLoader>noOp(),
                provideApplicationContextProvider,
                providesDefaultParamsRepositoryProvider));

    // Voucher conversion fragment needs only the memoized voucher loader above.
    this.convertVoucherFragmentMembersInjector =
        ConvertVoucherFragment_MembersInjector.create(voucherLoaderProvider);

    // Web-view fragment receives the shared basket update service, OAuth repository, user storage
    // and analytics.
    this.eShopWebViewFragmentMembersInjector =
        EShopWebViewFragment_MembersInjector.create(
            bindOAuthRepositoryProvider,
            provideOAuthRepository$app_releaseProvider,
            providesUserStorageProvider, provideAnalyticsProvider);

    // Push-update loader takes user storage in addition to the context and default params that the
    // other loaders use.
    this.pushUpdateLoaderProvider =
        DoubleCheck.provider(
            PushUpdateLoader_Factory.create(
                MembersInjectors.<PushUpdateLoader>noOp(),
                provideApplicationContextProvider,
                providesUserStorageProvider,
                providesDefaultParamsRepositoryProvider));

    // Token-sending service gets the push-update loader above and the user repository.
    this.sendTokenIntentServiceMembersInjector =
        SendTokenIntentService_MembersInjector.create(
            pushUpdateLoaderProvider,
            providesUserRepositoryProvider);

    // App browser fragment needs only default params.
    this.appBrowserFragmentMembersInjector =
        AppBrowserFragment_MembersInjector.create(
            providesDefaultParamsRepositoryProvider);

    this.eShopWebViewClientMembersInjector =
        EShopWebViewClient_MembersInjector.create(
            bindOAuthRepositoryProvider,
            provideActivityNavigatorProvider,
            providesUserStorageProvider);

    // DevSettings and AppData each take only the secured-prefs provider. Since that provider is
    // unwrapped, each injection goes back to its factory.
    this.devSettingsMembersInjector =
        DevSettings_MembersInjector.create(espritSecuredPrefsProvider);

    this.appDataMembersInjector = AppData_MembersInjector.create(espritSecuredPrefsProvider);

    // App is injected with the specials service, user storage and secured prefs.
    this.appMembersInjector =
        App_MembersInjector.create(
            provideSpecialsServiceProvider,
            providesUserStorageProvider,
            espritSecuredPrefsProvider);

    // Account fragment receives the specials service, content repository, user storage and user
    // repository, all memoized in initialize.
    this.myAccountFragmentMembersInjector =
        MyAccountFragment_MembersInjector.create(
            provideSpecialsServiceProvider,
            providesContentRepositoryProvider,
            providesUserStorageProvider,
            providesUserRepositoryProvider);

    this.specialsFragmentMembersInjector =
        SpecialsFragment_MembersInjector.create(provideSpecialsServiceProvider);

    this.preferencesHelperProvider =
        PreferencesHelper_Factory.create(provideApplicationContextProvider);

    // Login activity gets analytics, a login-service provider, a preferences-helper provider, and
    // the user, storage, locale-data and navigator instances. The two provider-typed inputs are
    // the unmemoized ones.
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            provideAnalyticsProvider,
            loginServiceProvider,
            preferencesHelperProvider,
            providesUserRepositoryProvider,
            providesUserStorageProvider,
            providesLocaleDataRepositoryProvider,
            provideActivityNavigatorProvider);

    // Settings fragment shares the unmemoized login-service provider and the memoized deep-link
    // manager.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            loginServiceProvider,
            provideDeeplinkManagerProvider,
            provideActivityNavigatorProvider, provideAnalyticsProvider);

    // Image service needs only default params.
    this.imageServiceMembersInjector =
        ImageService_MembersInjector.create(providesDefaultParamsRepositoryProvider);

    // Local-config chain: preferences from the context, storage, then repository. It must be
    // complete before the change-country-language use case and CategoryComponentImpl's presenter,
    // which take the repository.
    this.provideLocalconfigSharedPreferencesProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideLocalconfigSharedPreferencesFactory.create(
                builder.persistenceModule, provideApplicationContextProvider));

    this.providesLocalConfigStorageProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidesLocalConfigStorageFactory.create(
                builder.persistenceModule, provideLocalconfigSharedPreferencesProvider));

    this.providesLocalConfigRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesLocalConfigRepositoryFactory.create(
                builder.repositoryModule, providesLocalConfigStorageProvider));

    // Takes the OAuth, user and local-config repositories plus the initialization service, so it
    // sits after the local-config chain. MainActivity's injector consumes it.
    this.provideChangeCountryLanguageUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideChangeCountryLanguageUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                provideOAuthRepository$app_releaseProvider,
                providesUserRepositoryProvider,
                providesLocalConfigRepositoryProvider,
                provideInitializationServiceProvider));

    this.providePromotionUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvidePromotionUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providePromotionRepositoryProvider));

    // Registration service from the context, wrapped by the registration-id use case below.
    // MainActivity's injector receives that use case.
    this.provideGCMRegistrationServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideGCMRegistrationServiceFactory.create(
                builder.applicationModule,
                provideApplicationContextProvider));

    this.provideGetGCMRegistrationIdUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideGetGCMRegistrationIdUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                provideGCMRegistrationServiceProvider));

    // Recommendations repository over the main REST service. It must precede both the start-page
    // banners use case and the recommendations use case that follow.
    this.providesRecommendationsRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesRecommendationsRepositoryFactory.create(
                builder.repositoryModule, provideRestApiProvider));

    // Start-page banners use case combines the banner, user and recommendations repositories with
    // the shared scheduler.
    this.provideGetStartPageBannersUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideGetStartPageBannersUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesBannerRepositoryProvider,
                providesUserRepositoryProvider,
                providesRecommendationsRepositoryProvider));

    this.provideGetContentUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideGetContentUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesContentRepositoryProvider));

    this.provideGetCountryUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideGetCountryUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesUserRepositoryProvider));

    // Exception message mapper from the context; shared by the single-product and basket
    // presenters.
    this.provideEspritExceptionMessageMapperProvider =
        DoubleCheck.provider(
            MapperModule_ProvideEspritExceptionMessageMapperFactory.create(
                builder.mapperModule, provideApplicationContextProvider));

    this.provideGetRecommendationsUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideGetRecommendationsUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesRecommendationsRepositoryProvider));

    // Add-to-basket pairs the basket repository with the shared basket update service.
    this.provideAddToBasketUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideAddToBasketUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                provideBasketRepositoryProvider,
                bindOAuthRepositoryProvider));

    // Location chain: service from the context, repository, then use case. Both the single-product
    // and store-search presenters use that use case.
    this.provideLocationServiceProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideLocationServiceFactory.create(
                builder.applicationModule, provideApplicationContextProvider));

    this.providesLocationRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvidesLocationRepositoryFactory.create(
                builder.repositoryModule, provideLocationServiceProvider));

    this.provideLocationUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideLocationUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesLocationRepositoryProvider));

    // Nearest-shop repository over the main REST service, feeding the nearest-store use case that
    // follows. That use case is shared by the single-product and store-search presenters.
    this.provideNearestShopRepositoryProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideNearestShopRepositoryFactory.create(
                builder.repositoryModule, provideRestApiProvider));

    this.provideNearestStoreUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideNearestStoreUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                provideNearestShopRepositoryProvider));

    // Product-colors use case over the product repository. It is consumed by
    // BasketSubComponentImpl's presenter.
    this.provideGetProductColorsUseCaseProvider =
        DoubleCheck.provider(
            UseCaseModule_ProvideGetProductColorsUseCaseFactory.create(
                builder.useCaseModule,
                provideComposedSchedulerProvider,
                providesProductRepositoryProvider));
  }

  /**
   * Returns the memoized repository, the same instance SearchResultComponentImpl's use case
   * receives.
   */
  @Override
  public SearchRepository getSearchRepository() {
    return provideSearchRepositoryProvider.get();
  }

  /**
   * Always the application context supplied through applicationModule, memoized for the
   * component's lifetime.
   */
  @Override
  public Context getContext() {
    return provideApplicationContextProvider.get();
  }

  /**
   * The same scheduler every use case in this component and its subcomponents was built with.
   */
  @Override
  public ComposedScheduler getScheduler() {
    return provideComposedSchedulerProvider.get();
  }

  @Override
  public Analytics getAnalytics() {
    return provideAnalyticsProvider.get();
  }

  /**
   * Memoized, so repeated calls return the loader also injected into MyEpointsFragment.
   */
  @Override
  public TransactionsLoader getTransactionsLoader() {
    return transactionsLoaderProvider.get();
  }

  @Override
  public FilterRepository getFilterRepository() {
    return providesFilterRepositoryProvider.get();
  }

  @Override
  public ImageRepository getImageRepository() {
    return provideImageRepositoryProvider.get();
  }

  @Override
  public DefaultParamsRepository getDefaultParamsRepository() {
    return providesDefaultParamsRepositoryProvider.get();
  }

  /**
   * Despite the provide prefix this is a plain getter: it returns the memoized search-history
   * repository that SearchComponentImpl's presenter also uses.
   */
  @Override
  public SearchHistoryRepository provideSearchHistoryRepository() {
    return providesSearchHistoryRepositoryProvider.get();
  }

  @Override
  public ContentRepository getContentRepository() {
    return providesContentRepositoryProvider.get();
  }

  /**
   * Returns the memoized locale-data repository built over both APIs.
   */
  @Override
  public LocaleDataRepository getLocalDataRepository() {
    return providesLocaleDataRepositoryProvider.get();
  }

  @Override
  public UserStorage getUserStorage() {
    return providesUserStorageProvider.get();
  }

  /**
   * Returns the central user repository that most other providers depend on.
   */
  @Override
  public UserRepository getUserRepository() {
    return providesUserRepositoryProvider.get();
  }

  @Override
  public CategoriesRepository getCategoriesRepository() {
    return provideCategoriesRepositoryProvider.get();
  }

  /**
   * Each use-case getter below returns the memoized instance, so callers share state with the
   * presenters that received the same provider.
   */
  @Override
  public GetSingleProductUseCase getSingleProductUseCase() {
    return provideGetSingleProductUseCaseProvider.get();
  }

  @Override
  public GetProductReviewsUseCase getProductReviewsUseCase() {
    return provideGetProductReviewsUseCaseProvider.get();
  }

  @Override
  public GetProductColorUseCase getProductColorUseCase() {
    return provideGetProductColorUseCaseProvider.get();
  }

  @Override
  public SendNotificationUseCase sendNotificationUseCase() {
    return provideSendNotificationUseCaseProvider.get();
  }

  @Override
  public GetProductOverviewMetadataUseCase getProductOverviewMetadataUseCase() {
    return provideGetProductOverviewMetadataUseCaseProvider.get();
  }

  @Override
  public GetColorPickerDataUseCase getColorPickerDataUseCase() {
    return provideGetColorPickerDataUseCaseProvider.get();
  }

  @Override
  public GetCurrentLocaleDataUseCase getCurrentLocaleDataUseCase() {
    return provideGetCurrentLocaleDataUseCaseProvider.get();
  }

  @Override
  public NewsletterUseCase getNewsletterUseCase() {
    return provideNewsletterUseCaseProvider.get();
  }

  /**
   * Orders use case; built over the OAuth/checkout REST service and the OAuth repository.
   */
  @Override
  public MyOrdersUseCase getMyOrderUseCase() {
    return provideMyOrdersUseCaseProvider.get();
  }

  @Override
  public ReservationUseCase getReservationUseCase() {
    return provideReservationUseCaseProvider.get();
  }

  @Override
  public ViewModelMapper getViewModelMapper() {
    return provideViewModelMapperProvider.get();
  }

  @Override
  public ImageLoader getImageLoader() {
    return getImageLoaderProvider.get();
  }

  /**
   * Same navigator instance injected into screens throughout the app.
   */
  @Override
  public ActivityNavigator getActivityNavigator() {
    return provideActivityNavigatorProvider.get();
  }

  @Override
  public PictureParameterProvider getPictureParameterProvider() {
    return providePictureParameterProvider.get();
  }

  /**
   * Fills LanguageChooseActivity's fields with the app-level memoized presenter and the activity
   * navigator.
   */
  @Override
  public void inject(LanguageChooseActivity languageChooseActivity) {
    languageChooseActivityMembersInjector.injectMembers(languageChooseActivity);
  }

  /**
   * Splash screen injection; the cold-start services it gets are providers, not instances.
   */
  @Override
  public void inject(SplashScreenActivity splashScreenActivity) {
    splashScreenActivityMembersInjector.injectMembers(splashScreenActivity);
  }

  @Override
  public void inject(WelcomeActivity welcomeActivity) {
    welcomeActivityMembersInjector.injectMembers(welcomeActivity);
  }

  /**
   * ScannerFragment gets loaders, the shared whitelist holder and an unmemoized camera-manager
   * provider.
   */
  @Override
  public void inject(ScannerFragment scannerFragment) {
    scannerFragmentMembersInjector.injectMembers(scannerFragment);
  }

  @Override
  public void inject(MyDataFragment myDataFragment) {
    myDataFragmentMembersInjector.injectMembers(myDataFragment);
  }

  @Override
  public void inject(RegisterFragment registerFragment) {
    registerFragmentMembersInjector.injectMembers(registerFragment);
  }

  @Override
  public void inject(NewsletterFragment newsletterFragment) {
    newsletterFragmentMembersInjector.injectMembers(newsletterFragment);
  }

  @Override
  public void inject(PWForgottenFragment pwForgottenFragment) {
    pWForgottenFragmentMembersInjector.injectMembers(pwForgottenFragment);
  }

  @Override
  public void inject(MyEpointsFragment myEpointsFragment) {
    myEpointsFragmentMembersInjector.injectMembers(myEpointsFragment);
  }

  @Override
  public void inject(ConvertVoucherFragment convertVoucherFragment) {
    convertVoucherFragmentMembersInjector.injectMembers(convertVoucherFragment);
  }

  @Override
  public void inject(EShopWebViewFragment eShopWebViewFragment) {
    eShopWebViewFragmentMembersInjector.injectMembers(eShopWebViewFragment);
  }

  @Override
  public void inject(SendTokenIntentService sendTokenIntentService) {
    sendTokenIntentServiceMembersInjector.injectMembers(sendTokenIntentService);
  }

  @Override
  public void inject(AppBrowserFragment appBrowserFragment) {
    appBrowserFragmentMembersInjector.injectMembers(appBrowserFragment);
  }

  @Override
  public void inject(EShopWebViewClient eShopWebViewClient) {
    eShopWebViewClientMembersInjector.injectMembers(eShopWebViewClient);
  }

  @Override
  public void inject(DevSettings devSettings) {
    devSettingsMembersInjector.injectMembers(devSettings);
  }

  @Override
  public void inject(AppData appData) {
    appDataMembersInjector.injectMembers(appData);
  }

  /**
   * App injection: specials service, user storage and secured prefs.
   */
  @Override
  public void inject(App app) {
    appMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(MyAccountFragment myAccountFragment) {
    myAccountFragmentMembersInjector.injectMembers(myAccountFragment);
  }

  @Override
  public void inject(SpecialsFragment specialsFragment) {
    specialsFragmentMembersInjector.injectMembers(specialsFragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(ImageService imageService) {
    imageServiceMembersInjector.injectMembers(imageService);
  }

  /**
   * CustomGcmHandler has no injector field; a no-op injector is used, so this call leaves the
   * handler unchanged.
   */
  @Override
  public void inject(CustomGcmHandler customGcmHandler) {
    MembersInjectors.<CustomGcmHandler>noOp().injectMembers(customGcmHandler);
  }

  /**
   * Each call builds a new MainActivitySubComponentImpl around the given module. Its navigator,
   * dispatcher and back-stack manager are memoized per returned instance, while outer providers
   * stay shared.
   */
  @Override
  public MainActivitySubComponent getMainActivitySubComponent(MainActivityModule mainActivityModule) {
    return new MainActivitySubComponentImpl(mainActivityModule);
  }

  /**
   * New subcomponent per call, so two single-product screens built this way get separate
   * presenters, purchase storages and back stacks.
   */
  @Override
  public SingleProductActivitySubComponent getSingleProductActivitySubComponent(SingleProductActivityModule singleProductActivityModule) {
    return new SingleProductActivitySubComponentImpl(singleProductActivityModule);
  }

  @Override
  public CategoryOverviewSubComponent getCategoryOverviewSubComponent(CategoryOverviewModule categoryOverviewModule) {
    return new CategoryOverviewSubComponentImpl(categoryOverviewModule);
  }

  /**
   * New basket subcomponent per call; its item-edition cache and presenter are memoized only
   * inside the returned instance.
   */
  @Override
  public BasketSubComponent getBasketSubComponent(BasketModule basketModule) {
    return new BasketSubComponentImpl(basketModule);
  }

  @Override
  public LookbookSubComponent getLookbookSubComponent(LookbookModule lookbookModule) {
    return new LookbookSubComponentImpl(lookbookModule);
  }

  /**
   * The three search-related factory methods below also return a new implementation per call, each
   * with its own memoized presenter.
   */
  @Override
  public SearchComponent getSearchComponent(SearchModule searchModule) {
    return new SearchComponentImpl(searchModule);
  }

  @Override
  public StoreSearchComponent getStoreSearchComponent(StoreSearchModule storeSearchModule) {
    return new StoreSearchComponentImpl(storeSearchModule);
  }

  @Override
  public SearchResultComponent getSearchResultComponent(SearchResultModule searchResultModule) {
    return new SearchResultComponentImpl(searchResultModule);
  }

  /**
   * Collects modules before the component exists. Fields stay null until set by a setter or
   * defaulted in build().
   */
  public static final class Builder {
    private NetworkModule networkModule;

    private ApplicationModule applicationModule;

    private RepositoryModule repositoryModule;

    private PersistenceModule persistenceModule;

    private OAuthModule oAuthModule;

    private UseCaseModule useCaseModule;

    private MapperModule mapperModule;

    private PresenterModule presenterModule;

    private Builder() {}

    /**
     * Defaults seven modules with no-argument constructors but requires applicationModule. For
     * example, builder().build() with no setters throws IllegalStateException whose message is
     * ApplicationModule's canonical name followed by " must be set". Defaults are stored on the
     * builder, so a second build() reuses those module objects in a new component with fresh
     * memoized providers.
     */
    public ApplicationComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      if (oAuthModule == null) {
        this.oAuthModule = new OAuthModule();
      }
      if (useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      if (mapperModule == null) {
        this.mapperModule = new MapperModule();
      }
      if (presenterModule == null) {
        this.presenterModule = new PresenterModule();
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Setters reject null through Preconditions.checkNotNull, which throws NullPointerException.
     * Each returns this for chaining, and calling one twice keeps the last module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder mapperModule(MapperModule mapperModule) {
      this.mapperModule = Preconditions.checkNotNull(mapperModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder useCaseModule(UseCaseModule useCaseModule) {
      this.useCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }

    public Builder persistenceModule(PersistenceModule persistenceModule) {
      this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    public Builder presenterModule(PresenterModule presenterModule) {
      this.presenterModule = Preconditions.checkNotNull(presenterModule);
      return this;
    }

    public Builder oAuthModule(OAuthModule oAuthModule) {
      this.oAuthModule = Preconditions.checkNotNull(oAuthModule);
      return this;
    }
  }

  /**
   * Inner, non-static class, so it reads the outer component's provider fields directly. It also
   * nests the start page, category and sub-category components, which can in turn reach both this
   * instance's fields and the outer ones.
   */
  private final class MainActivitySubComponentImpl implements
      MainActivitySubComponent {
    private MembersInjector<MainActivity> mainActivityMembersInjector;

    private MembersInjector<BottomBarNavigationWidget>
        bottomBarNavigationWidgetMembersInjector;

    private Provider<BottomNavigationPresenter> bottomNavigationPresenterProvider;

    private MembersInjector<BottomNavigationPresenter>
        bottomNavigationPresenterMembersInjector;

    /**
     * MainActivity instance supplied by the module and memoized. The navigator and dispatcher
     * below receive it.
     */
    private Provider<MainActivity> provideMainActivityProvider;

    private Provider<Navigator> provideNavigatorProvider;

    private Provider<Dispatcher> provideDispatcherProvider;

    private Provider<FragmentManager> provideFragmentManagerProvider;

    private Provider<BackstackManager> provideBackstackManagerProvider;

    private final MainActivityModule mainActivityModule;

    /**
     * Rejects a null module with NullPointerException before wiring, so a subcomponent never holds
     * a null module.
     */
    private MainActivitySubComponentImpl(MainActivityModule mainActivityModule) {
      this.mainActivityModule = Preconditions.checkNotNull(mainActivityModule);
      initialize();
    }

    /**
     * Order matters here too: the main activity before navigator, navigator before dispatcher, and
     * fragment manager before back-stack manager. Injectors come last, after every provider they
     * take.
     */
    private void initialize() {

      this.provideMainActivityProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideMainActivityFactory.create(mainActivityModule));

      // Navigator built from the memoized activity plus app-wide analytics, app defaults, user
      // storage and locale storage.
      this.provideNavigatorProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideNavigatorFactory.create(
                  mainActivityModule,
                  provideMainActivityProvider,
                  provideAnalyticsProvider,
                  provideAppDefaultsRepositoryProvider,
                  providesUserStorageProvider,
                  providesLocaleStorageProvider));

      // Dispatcher combines this subcomponent's activity and navigator with app-wide services.
      // Those include the basket update service, deep-link manager, stories tree, initialization
      // service and tracking repository.
      this.provideDispatcherProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideDispatcherFactory.create(
                  mainActivityModule,
                  provideMainActivityProvider,
                  provideNavigatorProvider,
                  provideActivityNavigatorProvider,
                  bindOAuthRepositoryProvider,
                  provideDeeplinkManagerProvider,
                  providesUserStorageProvider,
                  providesStoriesNavigationTreeProvider,
                  provideInitializationServiceProvider,
                  provideTrackingRepositoryProvider));

      // Fragment manager from the module, memoized per subcomponent. The back-stack manager below
      // is built on it.
      this.provideFragmentManagerProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideFragmentManagerFactory.create(mainActivityModule));

      this.provideBackstackManagerProvider =
          DoubleCheck.provider(
              MainActivityModule_ProvideBackstackManagerFactory.create(
                  mainActivityModule, provideFragmentManagerProvider));

      // MainActivity receives twelve providers. Its navigator, dispatcher and back-stack manager
      // come from this subcomponent, and the rest come from the application component.
      this.mainActivityMembersInjector =
          MainActivity_MembersInjector.create(
              provideInitializationServiceProvider,
              provideOAuthRepository$app_releaseProvider,
              provideAccengageTaggingUtilityProvider,
              espritSecuredPrefsProvider,
              providesUserStorageProvider,
              provideNavigatorProvider,
              provideActivityNavigatorProvider,
              provideDispatcherProvider,
              provideChangeCountryLanguageUseCaseProvider,
              provideBackstackManagerProvider,
              providePromotionUseCaseProvider,
              provideGetGCMRegistrationIdUseCaseProvider);

      // Must be assigned before the presenter factory below, which receives it to fill
      // BottomNavigationPresenter's fields.
      this.bottomNavigationPresenterMembersInjector =
          BottomNavigationPresenter_MembersInjector.create(
              bindOAuthRepositoryProvider,
              provideSpecialsServiceProvider,
              provideAnalyticsProvider,
              providesUserStorageProvider);

      // Not memoized; each get() from the widget injector builds through the factory and this
      // injector.
      this.bottomNavigationPresenterProvider =
          BottomNavigationPresenter_Factory.create(bottomNavigationPresenterMembersInjector);

      // Widget injection pairs a presenter provider with this subcomponent's memoized navigator.
      this.bottomBarNavigationWidgetMembersInjector =
          BottomBarNavigationWidget_MembersInjector.create(
              bottomNavigationPresenterProvider,
              provideNavigatorProvider);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      mainActivityMembersInjector.injectMembers(mainActivity);
    }

    @Override
    public void inject(BottomBarNavigationWidget bottomBarNavigationWidget) {
      bottomBarNavigationWidgetMembersInjector.injectMembers(bottomBarNavigationWidget);
    }

    /**
     * Each call creates a new nested component tied to this MainActivitySubComponentImpl instance.
     */
    @Override
    public SubCategoryComponent subCategoryComponent(SubCategoryModule subCategoryModule) {
      return new SubCategoryComponentImpl(subCategoryModule);
    }

    @Override
    public CategoryComponent categoryComponent(CategoryModule categoryModule) {
      return new CategoryComponentImpl(categoryModule);
    }

    @Override
    public StartPageComponent startPageComponent(StartPageModule startPageModule) {
      return new StartPageComponentImpl(startPageModule);
    }

    /**
     * Start-page scope: one memoized presenter per StartPageComponentImpl, built from app-wide use
     * cases, mapper, analytics and user repository.
     */
    private final class StartPageComponentImpl implements StartPageComponent {
      private Provider<StartPagePresenter> provideStartPagePresenterProvider;

      private MembersInjector<StartPageFragment> startPageFragmentMembersInjector;

      private final StartPageModule startPageModule;

      private StartPageComponentImpl(StartPageModule startPageModule) {
        this.startPageModule = Preconditions.checkNotNull(startPageModule);
        initialize();
      }

      private void initialize() {

        this.provideStartPagePresenterProvider =
            DoubleCheck.provider(
                StartPageModule_ProvideStartPagePresenterFactory.create(
                    startPageModule,
                    provideGetStartPageBannersUseCaseProvider,
                    provideViewModelMapperProvider,
                    provideGetContentUseCaseProvider,
                    provideAnalyticsProvider,
                    providesUserRepositoryProvider));

        this.startPageFragmentMembersInjector =
            StartPageFragment_MembersInjector.create(provideStartPagePresenterProvider,
                provideActivityNavigatorProvider);
      }

      @Override
      public void inject(StartPageFragment startPageFragment) {
        startPageFragmentMembersInjector.injectMembers(startPageFragment);
      }
    }

    /**
     * Builds its own GetCategoriesUseCase, separate from SubCategoryComponentImpl's, though both
     * wrap the same app-wide categories repository and scheduler.
     */
    private final class CategoryComponentImpl implements CategoryComponent {
      private Provider<GetCategoriesUseCase> provideGetCategoriesUseCaseProvider;

      private Provider<CategoryPresenter> provideCategoryPresenterProvider;

      private Provider<FragmentManager> provideChildFragmentManagerProvider;

      private Provider<CategoryAdapter> provideCategoryAdapterProvider;

      private MembersInjector<CategoryFragment> categoryFragmentMembersInjector;

      private final CategoryModule categoryModule;

      private CategoryComponentImpl(CategoryModule categoryModule) {
        this.categoryModule = Preconditions.checkNotNull(categoryModule);
        initialize();
      }

      private void initialize() {

        this.provideGetCategoriesUseCaseProvider =
            DoubleCheck.provider(
                CategoryModule_ProvideGetCategoriesUseCaseFactory.create(
                    categoryModule,
                    provideComposedSchedulerProvider,
                    provideCategoriesRepositoryProvider));

        // Presenter reads the local-config repository, which initialize2 assigned; this nested
        // component can only be created after the outer constructor finishes.
        this.provideCategoryPresenterProvider =
            DoubleCheck.provider(
                CategoryModule_ProvideCategoryPresenterFactory.create(
                    categoryModule,
                    provideGetCategoriesUseCaseProvider,
                    providesLocalConfigRepositoryProvider,
                    providesUserRepositoryProvider,
                    provideViewModelMapperProvider,
                    provideAnalyticsProvider));

        // Child fragment manager from CategoryModule, not the main activity's FragmentManager. The
        // category adapter below is built on it.
        this.provideChildFragmentManagerProvider =
            DoubleCheck.provider(
                CategoryModule_ProvideChildFragmentManagerFactory.create(categoryModule));

        this.provideCategoryAdapterProvider =
            DoubleCheck.provider(
                CategoryModule_ProvideCategoryAdapterFactory.create(
                    categoryModule, provideChildFragmentManagerProvider));

        this.categoryFragmentMembersInjector =
            CategoryFragment_MembersInjector.create(
                provideCategoryPresenterProvider,
                provideActivityNavigatorProvider,
                provideCategoryAdapterProvider);
      }

      @Override
      public void inject(CategoryFragment categoryFragment) {
        categoryFragmentMembersInjector.injectMembers(categoryFragment);
      }
    }

    /**
     * Sub-category scope: its own use case and a presenter that also reads user storage.
     */
    private final class SubCategoryComponentImpl implements SubCategoryComponent {
      private Provider<GetCategoriesUseCase> provideGetCategoriesUseCaseProvider;

      private Provider<SubCategoryPresenter> provideSubCategoryPresenterProvider;

      private MembersInjector<SubCategoryFragment> subCategoryFragmentMembersInjector;

      private final SubCategoryModule subCategoryModule;

      private SubCategoryComponentImpl(SubCategoryModule subCategoryModule) {
        this.subCategoryModule = Preconditions.checkNotNull(subCategoryModule);
        initialize();
      }

      private void initialize() {

        this.provideGetCategoriesUseCaseProvider =
            DoubleCheck.provider(
                SubCategoryModule_ProvideGetCategoriesUseCaseFactory.create(
                    subCategoryModule,
                    provideComposedSchedulerProvider,
                    provideCategoriesRepositoryProvider));

        this.provideSubCategoryPresenterProvider =
            DoubleCheck.provider(
                SubCategoryModule_ProvideSubCategoryPresenterFactory.create(
                    subCategoryModule,
                    provideGetCategoriesUseCaseProvider,
                    providesUserStorageProvider));

        this.subCategoryFragmentMembersInjector =
            SubCategoryFragment_MembersInjector.create(provideSubCategoryPresenterProvider,
                provideActivityNavigatorProvider);
      }

      @Override
      public void inject(SubCategoryFragment subCategoryFragment) {
        subCategoryFragmentMembersInjector.injectMembers(subCategoryFragment);
      }
    }
  }

  /**
   * Single-product scope. Purchase storage, purchase repository, back stack and SMAC repository
   * are memoized per instance, while the use cases and mappers come from the application
   * component.
   */
  private final class SingleProductActivitySubComponentImpl implements
      SingleProductActivitySubComponent {
    private Provider<PurchaseProductStorage> providePurchaseProductStorageProvider;

    private Provider<PurchaseRepository> providePurchaseRepositoryProvider;

    private Provider<SingleProductActivityHistory>
        provideSingleProductActivityBackStackProvider;

    private Provider<SMACDataRepository> provideSMACRepositoryProvider;

    private Provider<SingleProductPresenter> provideSingleProductPresenterProvider;

    private MembersInjector<SingleProductActivity> singleProductActivityMembersInjector;

    private final SingleProductActivityModule singleProductActivityModule;

    private SingleProductActivitySubComponentImpl(SingleProductActivityModule singleProductActivityModule) {
      this.singleProductActivityModule = Preconditions.checkNotNull(singleProductActivityModule);
      initialize();
    }

    private void initialize() {

      // Purchase storage must come before the purchase repository, which wraps it.
      this.providePurchaseProductStorageProvider =
          DoubleCheck.provider(
              SingleProductActivityModule_ProvidePurchaseProductStorageFactory.create(
                  singleProductActivityModule));

      this.providePurchaseRepositoryProvider =
          DoubleCheck.provider(
              SingleProductActivityModule_ProvidePurchaseRepositoryFactory.create(
                  singleProductActivityModule, providePurchaseProductStorageProvider));

      this.provideSingleProductActivityBackStackProvider =
          DoubleCheck.provider(
              SingleProductActivityModule_ProvideSingleProductActivityBackStackFactory.create(
                  singleProductActivityModule));

      this.provideSMACRepositoryProvider =
          DoubleCheck.provider(
              SingleProductActivityModule_ProvideSMACRepositoryFactory.create(
                  singleProductActivityModule));

      // Presenter takes sixteen providers. Only the purchase repository, back stack and SMAC
      // repository are owned by this subcomponent; the remaining thirteen are app-wide.
      this.provideSingleProductPresenterProvider =
          DoubleCheck.provider(
              SingleProductActivityModule_ProvideSingleProductPresenterFactory.create(
                  singleProductActivityModule,
                  provideGetSingleProductUseCaseProvider,
                  provideGetProductReviewsUseCaseProvider,
                  provideGetCountryUseCaseProvider,
                  provideViewModelMapperProvider,
                  provideEspritExceptionMessageMapperProvider,
                  provideGetRecommendationsUseCaseProvider,
                  provideGetProductColorUseCaseProvider,
                  provideAddToBasketUseCaseProvider,
                  providePurchaseRepositoryProvider,
                  provideGetCurrentLocaleDataUseCaseProvider,
                  provideAnalyticsProvider,
                  providesUserStorageProvider,
                  provideSingleProductActivityBackStackProvider,
                  provideLocationUseCaseProvider,
                  provideNearestStoreUseCaseProvider,
                  provideSMACRepositoryProvider));

      // Activity receives the presenter, the activity navigator and the app-wide picture parameter
      // provider.
      this.singleProductActivityMembersInjector =
          SingleProductActivity_MembersInjector.create(
              provideSingleProductPresenterProvider,
              provideActivityNavigatorProvider,
              providePictureParameterProvider);
    }

    @Override
    public void inject(SingleProductActivity singleProductActivity) {
      singleProductActivityMembersInjector.injectMembers(singleProductActivity);
    }
  }

  /**
   * Category-overview scope. Its presenter and the nested frame presenters all receive the
   * app-wide memoized filter repository, so they share one filter state.
   */
  private final class CategoryOverviewSubComponentImpl implements
      CategoryOverviewSubComponent {
    private Provider<GetCategoryUseCase> provideGetCategoryUseCaseProvider;

    private Provider<CategoryOverviewPresenter> provideCategoryOverviewPresenterProvider;

    private MembersInjector<CategoryOverviewActivity> categoryOverviewActivityMembersInjector;

    private final CategoryOverviewModule categoryOverviewModule;

    private CategoryOverviewSubComponentImpl(CategoryOverviewModule categoryOverviewModule) {
      this.categoryOverviewModule = Preconditions.checkNotNull(categoryOverviewModule);
      initialize();
    }

    private void initialize() {

      this.provideGetCategoryUseCaseProvider =
          DoubleCheck.provider(
              CategoryOverviewModule_ProvideGetCategoryUseCaseFactory.create(
                  categoryOverviewModule,
                  provideComposedSchedulerProvider,
                  provideCategoriesRepositoryProvider));

      // Presenter inputs: this scope's category use case, the filter repository, the shared basket
      // update service and analytics.
      this.provideCategoryOverviewPresenterProvider =
          DoubleCheck.provider(
              CategoryOverviewModule_ProvideCategoryOverviewPresenterFactory.create(
                  categoryOverviewModule,
                  provideGetCategoryUseCaseProvider,
                  providesFilterRepositoryProvider,
                  bindOAuthRepositoryProvider,
                  provideAnalyticsProvider));

      this.categoryOverviewActivityMembersInjector =
          CategoryOverviewActivity_MembersInjector.create(
              provideCategoryOverviewPresenterProvider, provideActivityNavigatorProvider);
    }

    @Override
    public void inject(CategoryOverviewActivity categoryOverviewActivity) {
      categoryOverviewActivityMembersInjector.injectMembers(categoryOverviewActivity);
    }

    /**
     * Creates a new frame subcomponent per call, nested in this overview instance.
     */
    @Override
    public CategoryOverviewFrameSubComponent categoryOverviewFrameComponent(CategoryOverviewFrameModule categoryOverviewFrameModule) {
      return new CategoryOverviewFrameSubComponentImpl(categoryOverviewFrameModule);
    }

    /**
     * Frame scope: its own product-overview use case over the app-wide product repository, and a
     * presenter sharing the filter repository.
     */
    private final class CategoryOverviewFrameSubComponentImpl implements
        CategoryOverviewFrameSubComponent {
      private Provider<GetProductOverviewUseCase> provideGetProductOverviewUseCaseProvider;

      private Provider<CategoryOverviewFramePresenter>
          providesCategoryOverviewFramePresenterProvider;

      private MembersInjector<CategoryOverviewFrameFragment>
          categoryOverviewFrameFragmentMembersInjector;

      private final CategoryOverviewFrameModule categoryOverviewFrameModule;

      private CategoryOverviewFrameSubComponentImpl(CategoryOverviewFrameModule categoryOverviewFrameModule) {
        this.categoryOverviewFrameModule = Preconditions.checkNotNull(categoryOverviewFrameModule);
        initialize();
      }

      private void initialize() {

        this.provideGetProductOverviewUseCaseProvider =
            DoubleCheck.provider(
                CategoryOverviewFrameModule_ProvideGetProductOverviewUseCaseFactory.create(
                    categoryOverviewFrameModule,
                    provideComposedSchedulerProvider,
                    providesProductRepositoryProvider));

        this.providesCategoryOverviewFramePresenterProvider =
            DoubleCheck.provider(
                CategoryOverviewFrameModule_ProvidesCategoryOverviewFramePresenterFactory.create(
                    categoryOverviewFrameModule,
                    provideGetProductOverviewUseCaseProvider,
                    providesFilterRepositoryProvider,
                    provideAnalyticsProvider));

        this.categoryOverviewFrameFragmentMembersInjector =
            CategoryOverviewFrameFragment_MembersInjector.create(
                provideActivityNavigatorProvider,
                providePictureParameterProvider,
                providesCategoryOverviewFramePresenterProvider);
      }

      @Override
      public void inject(CategoryOverviewFrameFragment categoryOverviewFrameFragment) {
        categoryOverviewFrameFragmentMembersInjector.injectMembers(categoryOverviewFrameFragment);
      }
    }
  }

  /**
   * Basket scope. All basket use cases, the item-edition cache and repository, and the presenters
   * are memoized per BasketSubComponentImpl instance.
   */
  private final class BasketSubComponentImpl implements BasketSubComponent {
    private Provider<BasketContainerPresenter> provideBasketContainerPresenterProvider;

    private MembersInjector<BasketContainerActivity> basketContainerActivityMembersInjector;

    private MembersInjector<BasketFragment> basketFragmentMembersInjector;

    private Provider<BasketItemEditionCache> provideBasketItemEditionCacheProvider;

    private Provider<BasketItemEditionRepository>
        provideBasketItemEditionRepositoryProvider;

    private Provider<BasketPresenter> provideBasketPresenterProvider;

    private Provider<GetBasketUseCase> provideGetBasketUseCaseProvider;

    private Provider<DeleteBasketItemUseCase> provideDeleteBasketItemUseCaseProvider;

    private Provider<UpdateBasketItemAttributeUseCase>
        provideUpdateBasketItemColorUseCaseProvider;

    private Provider<UpdateBasketItemQuantityUseCase>
        provideUpdateBasketItemQuantityUseCaseProvider;

    private Provider<GetCheckoutDataUseCase> provideGetCheckoutDataUseCaseProvider;

    private final BasketModule basketModule;

    private BasketSubComponentImpl(BasketModule basketModule) {
      this.basketModule = Preconditions.checkNotNull(basketModule);
      initialize();
    }

    /**
     * The container presenter and its activity injector come first because they use nothing from
     * the use cases below. The basket presenter must wait for every use case and for the edition
     * repository.
     */
    private void initialize() {

      this.provideBasketContainerPresenterProvider =
          DoubleCheck.provider(
              BasketModule_ProvideBasketContainerPresenterFactory.create(basketModule));

      this.basketContainerActivityMembersInjector =
          BasketContainerActivity_MembersInjector.create(
              provideBasketContainerPresenterProvider,
              providesUserStorageProvider,
              provideAnalyticsProvider);

      // Get, delete and quantity-update use cases share the scheduler, basket repository and
      // basket update service. The color update adds the product repository and analytics, and
      // checkout uses the OAuth repository instead of the update service.
      this.provideGetBasketUseCaseProvider =
          DoubleCheck.provider(
              BasketModule_ProvideGetBasketUseCaseFactory.create(
                  basketModule,
                  provideComposedSchedulerProvider,
                  provideBasketRepositoryProvider,
                  bindOAuthRepositoryProvider));

      this.provideDeleteBasketItemUseCaseProvider =
          DoubleCheck.provider(
              BasketModule_ProvideDeleteBasketItemUseCaseFactory.create(
                  basketModule,
                  provideComposedSchedulerProvider,
                  provideBasketRepositoryProvider,
                  bindOAuthRepositoryProvider));

      this.provideUpdateBasketItemColorUseCaseProvider =
          DoubleCheck.provider(
              BasketModule_ProvideUpdateBasketItemColorUseCaseFactory.create(
                  basketModule,
                  provideComposedSchedulerProvider,
                  provideBasketRepositoryProvider,
                  providesProductRepositoryProvider,
                  bindOAuthRepositoryProvider, provideAnalyticsProvider));

      this.provideUpdateBasketItemQuantityUseCaseProvider =
          DoubleCheck.provider(
              BasketModule_ProvideUpdateBasketItemQuantityUseCaseFactory.create(
                  basketModule,
                  provideComposedSchedulerProvider,
                  provideBasketRepositoryProvider,
                  bindOAuthRepositoryProvider));

      this.provideGetCheckoutDataUseCaseProvider =
          DoubleCheck.provider(
              BasketModule_ProvideGetCheckoutDataUseCaseFactory.create(
                  basketModule,
                  provideComposedSchedulerProvider,
                  provideBasketRepositoryProvider,
                  provideOAuthRepository$app_releaseProvider));

      // Each BasketSubComponentImpl memoizes its own cache provider, and the edition repository is
      // built on it.
      this.provideBasketItemEditionCacheProvider =
          DoubleCheck.provider(
              BasketModule_ProvideBasketItemEditionCacheFactory.create(basketModule));

      this.provideBasketItemEditionRepositoryProvider =
          DoubleCheck.provider(
              BasketModule_ProvideBasketItemEditionRepositoryFactory.create(
                  basketModule, provideBasketItemEditionCacheProvider));

      // Presenter combines this scope's five basket use cases and edition repository with app-wide
      // recommendations, product colors, user and OAuth repositories, exception mapper and
      // analytics.
      this.provideBasketPresenterProvider =
          DoubleCheck.provider(
              BasketModule_ProvideBasketPresenterFactory.create(
                  basketModule,
                  provideGetBasketUseCaseProvider,
                  provideGetRecommendationsUseCaseProvider,
                  provideDeleteBasketItemUseCaseProvider,
                  provideUpdateBasketItemColorUseCaseProvider,
                  provideUpdateBasketItemQuantityUseCaseProvider,
                  provideGetCheckoutDataUseCaseProvider,
                  providesUserRepositoryProvider,
                  provideOAuthRepository$app_releaseProvider,
                  provideBasketItemEditionRepositoryProvider,
                  provideGetProductColorsUseCaseProvider,
                  provideEspritExceptionMessageMapperProvider,
                  provideAnalyticsProvider));

      this.basketFragmentMembersInjector =
          BasketFragment_MembersInjector.create(
              provideBasketPresenterProvider,
              provideActivityNavigatorProvider,
              provideAnalyticsProvider);
    }

    @Override
    public void inject(BasketContainerActivity basketContainerActivity) {
      basketContainerActivityMembersInjector.injectMembers(basketContainerActivity);
    }

    @Override
    public void inject(BasketFragment basketFragment) {
      basketFragmentMembersInjector.injectMembers(basketFragment);
    }
  }

  /**
   * Lookbook scope: a category-id use case over the app-wide categories repository, and a
   * presenter that also reads the user repository.
   */
  private final class LookbookSubComponentImpl implements LookbookSubComponent {
    private MembersInjector<LookbookActivity> lookbookActivityMembersInjector;

    private Provider<GetCategoryIdUseCase> provideGetCategoryIdUseCaseProvider;

    private Provider<LookbookPresenter> provideLookbookPresenterProvider;

    private final LookbookModule lookbookModule;

    private LookbookSubComponentImpl(LookbookModule lookbookModule) {
      this.lookbookModule = Preconditions.checkNotNull(lookbookModule);
      initialize();
    }

    private void initialize() {

      this.provideGetCategoryIdUseCaseProvider =
          DoubleCheck.provider(
              LookbookModule_ProvideGetCategoryIdUseCaseFactory.create(
                  lookbookModule,
                  provideComposedSchedulerProvider,
                  provideCategoriesRepositoryProvider));

      this.provideLookbookPresenterProvider =
          DoubleCheck.provider(
              LookbookModule_ProvideLookbookPresenterFactory.create(
                  lookbookModule,
                  provideGetCategoryIdUseCaseProvider,
                  providesUserRepositoryProvider));

      this.lookbookActivityMembersInjector =
          LookbookActivity_MembersInjector.create(
              provideActivityNavigatorProvider, provideLookbookPresenterProvider);
    }

    @Override
    public void inject(LookbookActivity lookbookActivity) {
      lookbookActivityMembersInjector.injectMembers(lookbookActivity);
    }
  }

  /**
   * Search scope: one presenter per instance, over the app-wide search-history repository, user
   * repository and analytics.
   */
  private final class SearchComponentImpl implements SearchComponent {
    private Provider<SearchPresenter> providesSearchPresenterProvider;

    private MembersInjector<SearchActivity> searchActivityMembersInjector;

    private final SearchModule searchModule;

    private SearchComponentImpl(SearchModule searchModule) {
      this.searchModule = Preconditions.checkNotNull(searchModule);
      initialize();
    }

    private void initialize() {

      this.providesSearchPresenterProvider =
          DoubleCheck.provider(
              SearchModule_ProvidesSearchPresenterFactory.create(
                  searchModule,
                  providesSearchHistoryRepositoryProvider,
                  providesUserRepositoryProvider, provideAnalyticsProvider));

      this.searchActivityMembersInjector =
          SearchActivity_MembersInjector.create(
              providesSearchPresenterProvider, provideActivityNavigatorProvider);
    }

    @Override
    public void inject(SearchActivity searchActivity) {
      searchActivityMembersInjector.injectMembers(searchActivity);
    }
  }

  /**
   * Store-search scope. The save and get use cases share the app-wide store-search history
   * repository, and the clear use case in the application component uses that same repository.
   */
  private final class StoreSearchComponentImpl implements StoreSearchComponent {
    private Provider<SaveLastStoreSearchQueryUseCase> providesSaveLastStoreSearchUseCaseProvider;

    private Provider<GetLastStoreSearchQueryUseCase> providesGetLastStoreSearchUseCaseProvider;

    private Provider<SMACDataRepository> provideSMACDataRespositoryProvider;

    private Provider<StoreSearchPresenter> providesStoreSearchPresenterProvider;

    private MembersInjector<StoreSearchActivity> storeSearchActivityMembersInjector;

    private final StoreSearchModule storeSearchModule;

    private StoreSearchComponentImpl(StoreSearchModule storeSearchModule) {
      this.storeSearchModule = Preconditions.checkNotNull(storeSearchModule);
      initialize();
    }

    private void initialize() {

      this.providesSaveLastStoreSearchUseCaseProvider =
          DoubleCheck.provider(
              StoreSearchModule_ProvidesSaveLastStoreSearchUseCaseFactory.create(
                  storeSearchModule,
                  provideComposedSchedulerProvider,
                  provideStoreSearchHistoryRepositoryProvider));

      this.providesGetLastStoreSearchUseCaseProvider =
          DoubleCheck.provider(
              StoreSearchModule_ProvidesGetLastStoreSearchUseCaseFactory.create(
                  storeSearchModule,
                  provideComposedSchedulerProvider,
                  provideStoreSearchHistoryRepositoryProvider));

      // SMAC repository owned by this scope. It is separate from the one memoized in
      // SingleProductActivitySubComponentImpl, since each uses its own provider.
      this.provideSMACDataRespositoryProvider =
          DoubleCheck.provider(
              StoreSearchModule_ProvideSMACDataRespositoryFactory.create(
                  storeSearchModule));

      // Presenter pairs this scope's use cases and SMAC repository with the app-wide nearest-store
      // and location use cases, user storage and analytics.
      this.providesStoreSearchPresenterProvider =
          DoubleCheck.provider(
              StoreSearchModule_ProvidesStoreSearchPresenterFactory.create(
                  storeSearchModule,
                  providesSaveLastStoreSearchUseCaseProvider,
                  providesGetLastStoreSearchUseCaseProvider,
                  provideNearestStoreUseCaseProvider,
                  provideLocationUseCaseProvider,
                  provideSMACDataRespositoryProvider,
                  providesUserStorageProvider,
                  provideAnalyticsProvider));

      this.storeSearchActivityMembersInjector =
          StoreSearchActivity_MembersInjector.create(
              providesStoreSearchPresenterProvider, provideActivityNavigatorProvider);
    }

    @Override
    public void inject(StoreSearchActivity searchActivity) {
      storeSearchActivityMembersInjector.injectMembers(searchActivity);
    }
  }

  /**
   * Search-result scope: its use case wraps the same memoized search repository that
   * getSearchRepository returns.
   */
  private final class SearchResultComponentImpl implements SearchResultComponent {
    private Provider<GetSearchResultUseCase> provideGetSearchResultUseCaseProvider;

    private Provider<SearchResultPresenter> provideSearchResultPresenterProvider;

    private MembersInjector<SearchResultActivity> searchResultActivityMembersInjector;

    private final SearchResultModule searchResultModule;

    private SearchResultComponentImpl(SearchResultModule searchResultModule) {
      this.searchResultModule = Preconditions.checkNotNull(searchResultModule);
      initialize();
    }

    private void initialize() {

      this.provideGetSearchResultUseCaseProvider =
          DoubleCheck.provider(
              SearchResultModule_ProvideGetSearchResultUseCaseFactory.create(
                  searchResultModule,
                  provideComposedSchedulerProvider,
                  provideSearchRepositoryProvider));

      this.provideSearchResultPresenterProvider =
          DoubleCheck.provider(
              SearchResultModule_ProvideSearchResultPresenterFactory.create(
                  searchResultModule,
                  provideGetSearchResultUseCaseProvider, provideAnalyticsProvider));

      this.searchResultActivityMembersInjector =
          SearchResultActivity_MembersInjector.create(
              provideSearchResultPresenterProvider,
              provideActivityNavigatorProvider);
    }

    @Override
    public void inject(SearchResultActivity searchResultActivity) {
      searchResultActivityMembersInjector.injectMembers(searchResultActivity);
    }
  }
}
