/*
 * Declares how the app's domain use cases are built for injection: each provider method takes a
 * ComposedScheduler plus one or more repositories or services and returns a new use case wired to
 * them. Every binding is @Singleton, so within a singleton-scoped component each method runs at
 * most once and all consumers share the result, including the one AndroidComposedScheduler that
 * every use case receives. Repositories and services are not built here; the component must find
 * bindings for them elsewhere, or the graph fails to compile. Context is needed by only the
 * nearest-city binding.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.R;
import com.esprit.espritapp.data.scheduler.AndroidComposedScheduler;
import com.esprit.espritapp.domain.interactor.AddToBasketUseCase;
import com.esprit.espritapp.domain.interactor.ChangeCountryLanguageUseCase;
import com.esprit.espritapp.domain.interactor.ClearLastStoreSearchQueryUseCase;
import com.esprit.espritapp.domain.interactor.GetColorPickerDataUseCase;
import com.esprit.espritapp.domain.interactor.GetContentUseCase;
import com.esprit.espritapp.domain.interactor.GetCountryUseCase;
import com.esprit.espritapp.domain.interactor.GetCurrentLocaleDataUseCase;
import com.esprit.espritapp.domain.interactor.GetGCMRegistrationIdUseCase;
import com.esprit.espritapp.domain.interactor.GetNearestCityUseCase;
import com.esprit.espritapp.domain.interactor.GetProductColorUseCase;
import com.esprit.espritapp.domain.interactor.GetProductColorsUseCase;
import com.esprit.espritapp.domain.interactor.GetProductOverviewMetadataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductReviewsUseCase;
import com.esprit.espritapp.domain.interactor.GetRecommendationsUseCase;
import com.esprit.espritapp.domain.interactor.GetSingleProductUseCase;
import com.esprit.espritapp.domain.interactor.GetStartPageBannersUseCase;
import com.esprit.espritapp.domain.interactor.GetSupportedCountriesUseCase;
import com.esprit.espritapp.domain.interactor.LocationUseCase;
import com.esprit.espritapp.domain.interactor.MyOrdersUseCase;
import com.esprit.espritapp.domain.interactor.NearestStoreUseCase;
import com.esprit.espritapp.domain.interactor.NewsletterUseCase;
import com.esprit.espritapp.domain.interactor.PromotionUseCase;
import com.esprit.espritapp.domain.interactor.ReservationUseCase;
import com.esprit.espritapp.domain.interactor.SendNotificationUseCase;
import com.esprit.espritapp.domain.interactor.UpdateSelectedLocaleUseCase;
import com.esprit.espritapp.domain.repository.BannerRepository;
import com.esprit.espritapp.domain.repository.BasketRepository;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.repository.CountryRepository;
import com.esprit.espritapp.domain.repository.LocalConfigRepository;
import com.esprit.espritapp.domain.repository.LocaleDataRepository;
import com.esprit.espritapp.domain.repository.LocationRepository;
import com.esprit.espritapp.domain.repository.MyOrdersRepository;
import com.esprit.espritapp.domain.repository.NearestStoreRepository;
import com.esprit.espritapp.domain.repository.NewsletterRepository;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.ProductRepository;
import com.esprit.espritapp.domain.repository.ProductReviewsRepository;
import com.esprit.espritapp.domain.repository.PromotionRepository;
import com.esprit.espritapp.domain.repository.RecommendationsRepository;
import com.esprit.espritapp.domain.repository.ReservationRepository;
import com.esprit.espritapp.domain.repository.StoreSearchHistoryRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.service.GCMRegistrationService;
import com.esprit.espritapp.domain.service.InitializationService;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UseCaseModule {

    @Provides
    @Singleton
    ComposedScheduler provideComposedScheduler() {
        return new AndroidComposedScheduler();
    }

    /**
     * Reads through ProductRepository; the same ProductRepository binding also feeds the color,
     * colors, overview-metadata, color-picker and notification use cases.
     */
    @Provides
    @Singleton
    GetSingleProductUseCase provideGetSingleProductUseCase(ComposedScheduler composedScheduler,
                                                                  ProductRepository productRepository) {
        return new GetSingleProductUseCase(composedScheduler, productRepository);
    }

    /**
     * Depends only on UserRepository besides the scheduler; six other use cases in this module
     * receive the same UserRepository binding.
     */
    @Provides
    @Singleton
    GetCountryUseCase provideGetCountryUseCase(ComposedScheduler composedScheduler,
                                                      UserRepository userRepository) {
        return new GetCountryUseCase(composedScheduler, userRepository);
    }

    /**
     * Reviews come from ProductReviewsRepository, a binding separate from ProductRepository, so
     * review data can be changed without touching the product use cases.
     */
    @Provides
    @Singleton
    GetProductReviewsUseCase provideGetProductReviewsUseCase(ComposedScheduler composedScheduler,
                                                                  ProductReviewsRepository productReviewsRepository) {
        return new GetProductReviewsUseCase(composedScheduler, productReviewsRepository);
    }

    /**
     * This is the only binding here that needs a Context, and it uses it only to read a string
     * resource.
     */
    @Provides
    @Singleton
    GetNearestCityUseCase provideGetNearestCityUseCase(ComposedScheduler composedScheduler,
                                                              LocationRepository locationRepository,
                                                              Context context) {
        // The resource is resolved once, when the singleton is created, and the resulting text is
        // fixed from then on; a later configuration change does not alter the value this instance
        // was given.
        return new GetNearestCityUseCase(composedScheduler, locationRepository,
                context.getString(R.string.spv_smac_default_location));
    }

    /**
     * Uses RecommendationsRepository, which GetStartPageBannersUseCase also receives.
     */
    @Provides
    @Singleton
    GetRecommendationsUseCase provideGetRecommendationsUseCase(ComposedScheduler composedScheduler,
                                                                      RecommendationsRepository recommendationsRepository) {
        return new GetRecommendationsUseCase(composedScheduler, recommendationsRepository);
    }

    /**
     * Single-color lookup backed by ProductRepository, like the plural variant below; the two are
     * separate singletons sharing one repository binding.
     */
    @Provides
    @Singleton GetProductColorUseCase provideGetProductColorUseCase(ComposedScheduler composedScheduler,
                                                                                    ProductRepository productRepository) {
        return new GetProductColorUseCase(composedScheduler, productRepository);
    }

    @Provides
    @Singleton GetProductColorsUseCase provideGetProductColorsUseCase(ComposedScheduler composedScheduler,
                                                                                    ProductRepository productRepository) {
        return new GetProductColorsUseCase(composedScheduler, productRepository);
    }

    /**
     * Receives both the product and the user repositories, in that constructor order.
     */
    @Provides
    @Singleton
    SendNotificationUseCase provideSendNotificationUseCase(ComposedScheduler composedScheduler,
                                                                  ProductRepository productRepository,
                                                                  UserRepository userRepository) {
        return new SendNotificationUseCase(composedScheduler, productRepository, userRepository);
    }

    /**
     * Overview metadata also reads from ProductRepository, with no dependency beyond the
     * scheduler.
     */
    @Provides
    @Singleton
    GetProductOverviewMetadataUseCase provideGetProductOverviewMetadataUseCase(ComposedScheduler composedScheduler,
                                                                                      ProductRepository productRepository) {
        return new GetProductOverviewMetadataUseCase(composedScheduler, productRepository);
    }

    /**
     * Basket additions go through both BasketRepository and BasketUpdateService, so both must be
     * bound in the component for this method to resolve.
     */
    @Provides
    @Singleton
    AddToBasketUseCase provideAddToBasketUseCase(ComposedScheduler composedScheduler,
                                                        BasketRepository basketRepository,
                                                        BasketUpdateService basketUpdateService) {
        return new AddToBasketUseCase(composedScheduler, basketRepository, basketUpdateService);
    }

    /**
     * Color-picker data is drawn from ProductRepository as well.
     */
    @Provides
    @Singleton
    GetColorPickerDataUseCase provideGetColorPickerDataUseCase(ComposedScheduler composedScheduler,
                                                                      ProductRepository productRepository) {
        return new GetColorPickerDataUseCase(composedScheduler, productRepository);
    }

    /**
     * Reads from LocaleDataRepository, the same binding UpdateSelectedLocaleUseCase receives, so
     * reads and updates reach one instance when that binding is scoped.
     */
    @Provides
    @Singleton
    GetCurrentLocaleDataUseCase provideGetCurrentLocaleDataUseCase(ComposedScheduler composedScheduler,
                                                                          LocaleDataRepository localeDataRepository) {
        return new GetCurrentLocaleDataUseCase(composedScheduler, localeDataRepository);
    }

    /**
     * Combines NewsletterRepository with UserRepository.
     */
    @Provides
    @Singleton
    NewsletterUseCase provideNewsletterUseCase(ComposedScheduler composedScheduler,
                                                      NewsletterRepository newsletterRepository,
                                                      UserRepository userRepository) {
        return new NewsletterUseCase(composedScheduler, newsletterRepository, userRepository);
    }

    /**
     * Receives the banner, user and recommendations repositories, passed in that order.
     */
    @Provides
    @Singleton
    GetStartPageBannersUseCase provideGetStartPageBannersUseCase(ComposedScheduler composedScheduler,
                                                                        BannerRepository bannerRepository,
                                                                        UserRepository userRepository,
                                                                        RecommendationsRepository recommendationsRepository) {
        return new GetStartPageBannersUseCase(composedScheduler, bannerRepository, userRepository, recommendationsRepository);
    }

    /**
     * Supported countries come from CountryRepository alone.
     */
    @Provides
    @Singleton
    GetSupportedCountriesUseCase provideGetSupportedCountriesUseCase(ComposedScheduler composedScheduler,
                                                                            CountryRepository countryRepository) {
        return new GetSupportedCountriesUseCase(composedScheduler, countryRepository);
    }

    /**
     * Updating the selected locale is given both LocaleDataRepository and UserRepository.
     */
    @Provides
    @Singleton
    UpdateSelectedLocaleUseCase provideUpdateSelectedLocaleUseCase(ComposedScheduler composedScheduler,
                                                                          LocaleDataRepository localeDataRepository,
                                                                          UserRepository userRepository) {
        return new UpdateSelectedLocaleUseCase(composedScheduler, localeDataRepository, userRepository);
    }

    /**
     * The largest dependency list in the module: the OAuth, user and local-config repositories
     * plus InitializationService, giving this use case access to authentication, user,
     * configuration and initialization state together.
     */
    @Provides
    @Singleton
    ChangeCountryLanguageUseCase provideChangeCountryLanguageUseCase(ComposedScheduler composedScheduler,
                                                                            OAuthRepository oAuthRepository,
                                                                            UserRepository userRepository,
                                                                            LocalConfigRepository localConfigRepository,
                                                                            InitializationService initializationService) {
        // Argument order is scheduler, OAuth, user, local config, initialization service, and it
        // must stay in step with the use case's constructor.
        return new ChangeCountryLanguageUseCase(composedScheduler, oAuthRepository, userRepository,
                                                localConfigRepository, initializationService);
    }

    /**
     * Promotions come from PromotionRepository alone.
     */
    @Provides
    @Singleton
    PromotionUseCase providePromotionUseCase(ComposedScheduler composedScheduler, PromotionRepository promotionRepository) {
        return new PromotionUseCase(composedScheduler, promotionRepository);
    }

    /**
     * Pairs MyOrdersRepository with OAuthRepository rather than UserRepository.
     */
    @Provides
    @Singleton
    MyOrdersUseCase provideMyOrdersUseCase(ComposedScheduler composedScheduler, MyOrdersRepository myOrdersRepository,
                                                  OAuthRepository oAuthRepository) {
        return new MyOrdersUseCase(composedScheduler, myOrdersRepository, oAuthRepository);
    }

    /**
     * Content comes from ContentRepository alone.
     */
    @Provides
    @Singleton
    GetContentUseCase provideGetContentUseCase(ComposedScheduler composedScheduler, ContentRepository contentRepository) {
        return new GetContentUseCase(composedScheduler, contentRepository);
    }

    /**
     * The registration id comes from GCMRegistrationService, a service binding rather than a
     * repository, like InitializationService and BasketUpdateService.
     */
    @Provides
    @Singleton
    GetGCMRegistrationIdUseCase provideGetGCMRegistrationIdUseCase(ComposedScheduler composedScheduler,
                                                                           GCMRegistrationService gcmRegistrationService) {
        return new GetGCMRegistrationIdUseCase(composedScheduler, gcmRegistrationService);
    }

    /**
     * Reservations combine ReservationRepository with UserRepository.
     */
    @Provides
    @Singleton
    ReservationUseCase provideReservationUseCase(ComposedScheduler composedScheduler, ReservationRepository reservationRepository,
                                                        UserRepository userRepository) {
        return new ReservationUseCase(composedScheduler, reservationRepository, userRepository);
    }

    /**
     * Nearest-store lookup uses NearestStoreRepository, which is distinct from the
     * LocationRepository used by LocationUseCase and GetNearestCityUseCase.
     */
    @Provides
    @Singleton
    NearestStoreUseCase provideNearestStoreUseCase(ComposedScheduler composedScheduler,
                                                          NearestStoreRepository nearestStoreRepository) {
        return new NearestStoreUseCase(composedScheduler, nearestStoreRepository);
    }

    /**
     * Shares the LocationRepository binding with GetNearestCityUseCase but is given no
     * default-location string.
     */
    @Provides
    @Singleton
    LocationUseCase provideLocationUseCase(ComposedScheduler composedScheduler, LocationRepository locationRepository) {
        return new LocationUseCase(composedScheduler, locationRepository);
    }

    /**
     * This is the only use case here built on StoreSearchHistoryRepository; that type differs from
     * SearchHistoryRepository, so the two histories are bound separately.
     */
    @Provides
    @Singleton
    ClearLastStoreSearchQueryUseCase provideClearLastStoreSearchQueryUseCase(
            ComposedScheduler composedScheduler, StoreSearchHistoryRepository storeSearchHistoryRepository) {
        return new ClearLastStoreSearchQueryUseCase(composedScheduler, storeSearchHistoryRepository);
    }
}
