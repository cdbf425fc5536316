/*
 * Builds a SingleProductPresenter from sixteen Providers, one for each parameter of the module's
 * provideSingleProductPresenter. Nothing is fetched when the factory is constructed. Each get()
 * pulls one value from every provider, passes them all to the module and checks the result for
 * null. create() and the constructor do the same job, while proxyProvideSingleProductPresenter
 * skips both the providers and the null check.
 */
package com.esprit.espritapp.presentation.di.singleproductview;

import com.esprit.espritapp.data.persistence.SingleProductActivityHistory;
import com.esprit.espritapp.domain.interactor.AddToBasketUseCase;
import com.esprit.espritapp.domain.interactor.GetCountryUseCase;
import com.esprit.espritapp.domain.interactor.GetCurrentLocaleDataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductColorUseCase;
import com.esprit.espritapp.domain.interactor.GetProductReviewsUseCase;
import com.esprit.espritapp.domain.interactor.GetRecommendationsUseCase;
import com.esprit.espritapp.domain.interactor.GetSingleProductUseCase;
import com.esprit.espritapp.domain.interactor.LocationUseCase;
import com.esprit.espritapp.domain.interactor.NearestStoreUseCase;
import com.esprit.espritapp.domain.repository.PurchaseRepository;
import com.esprit.espritapp.domain.repository.SMACDataRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.model.mapper.EspritExceptionMessageMapper;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.view.singleproduct.SingleProductPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each get() returns whatever the module builds, which is a new presenter per call; this class
 * keeps no instance between calls.
 */
public final class SingleProductActivityModule_ProvideSingleProductPresenterFactory
        implements Factory<SingleProductPresenter> {
    /**
     * Held only so that get() can call provideSingleProductPresenter on it.
     */
    private final SingleProductActivityModule module;
    /**
     * The sixteen provider fields line up one-to-one with the module method's parameters, and
     * get() reads them in the order they are declared here.
     */
    private final Provider<GetSingleProductUseCase> getSingleProductUseCaseProvider;
    private final Provider<GetProductReviewsUseCase> getProductReviewsUseCaseProvider;
    private final Provider<GetCountryUseCase> getCountryUseCaseProvider;
    private final Provider<ViewModelMapper> viewModelMapperProvider;
    private final Provider<EspritExceptionMessageMapper> espritExceptionMessageMapperProvider;
    private final Provider<GetRecommendationsUseCase> getRecommendationsUseCaseProvider;
    private final Provider<GetProductColorUseCase> getProductColorUseCaseProvider;
    private final Provider<AddToBasketUseCase> addToBasketUseCaseProvider;
    private final Provider<PurchaseRepository> purchaseRepositoryProvider;
    private final Provider<GetCurrentLocaleDataUseCase> localeDataUseCaseProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<UserStorage> userStorageProvider;
    private final Provider<SingleProductActivityHistory> backStackProvider;
    private final Provider<LocationUseCase> locationUseCaseProvider;
    private final Provider<NearestStoreUseCase> nearestStoreUseCaseProvider;
    private final Provider<SMACDataRepository> smacDataRepositoryProvider;

    /**
     * Only stores the references and calls get() on none of them, so a provider whose binding is
     * not yet built is fine at this point.
     */
    public SingleProductActivityModule_ProvideSingleProductPresenterFactory(
            SingleProductActivityModule module,
            Provider<GetSingleProductUseCase> getSingleProductUseCaseProvider,
            Provider<GetProductReviewsUseCase> getProductReviewsUseCaseProvider,
            Provider<GetCountryUseCase> getCountryUseCaseProvider,
            Provider<ViewModelMapper> viewModelMapperProvider,
            Provider<EspritExceptionMessageMapper> espritExceptionMessageMapperProvider,
            Provider<GetRecommendationsUseCase> getRecommendationsUseCaseProvider,
            Provider<GetProductColorUseCase> getProductColorUseCaseProvider,
            Provider<AddToBasketUseCase> addToBasketUseCaseProvider,
            Provider<PurchaseRepository> purchaseRepositoryProvider,
            Provider<GetCurrentLocaleDataUseCase> localeDataUseCaseProvider,
            Provider<Analytics> analyticsProvider,
            Provider<UserStorage> userStorageProvider,
            Provider<SingleProductActivityHistory> backStackProvider,
            Provider<LocationUseCase> locationUseCaseProvider,
            Provider<NearestStoreUseCase> nearestStoreUseCaseProvider,
            Provider<SMACDataRepository> smacDataRepositoryProvider
    ) {
        this.module = module;
        this.getSingleProductUseCaseProvider = getSingleProductUseCaseProvider;
        this.getProductReviewsUseCaseProvider = getProductReviewsUseCaseProvider;
        this.getCountryUseCaseProvider = getCountryUseCaseProvider;
        this.viewModelMapperProvider = viewModelMapperProvider;
        this.espritExceptionMessageMapperProvider = espritExceptionMessageMapperProvider;
        this.getRecommendationsUseCaseProvider = getRecommendationsUseCaseProvider;
        this.getProductColorUseCaseProvider = getProductColorUseCaseProvider;
        this.addToBasketUseCaseProvider = addToBasketUseCaseProvider;
        this.purchaseRepositoryProvider = purchaseRepositoryProvider;
        this.localeDataUseCaseProvider = localeDataUseCaseProvider;
        this.analyticsProvider = analyticsProvider;
        this.userStorageProvider = userStorageProvider;
        this.backStackProvider = backStackProvider;
        this.locationUseCaseProvider = locationUseCaseProvider;
        this.nearestStoreUseCaseProvider = nearestStoreUseCaseProvider;
        this.smacDataRepositoryProvider = smacDataRepositoryProvider;
    }

    /**
     * Java evaluates the arguments left to right, so getSingleProductUseCaseProvider.get() runs
     * first and smacDataRepositoryProvider.get() runs sixteenth. If, for example,
     * analyticsProvider.get() throws, the first ten values have already been fetched, the
     * remaining five are not, and the module is never called.
     */
    @Override
    public SingleProductPresenter get() {
        // Every provider is asked again on each call. Whether a dependency is shared or rebuilt
        // depends on how that Provider was bound, not on this class. The presenter is then passed
        // to checkNotNull, which throws NullPointerException with the given message if the module
        // returns null.
        return Preconditions.checkNotNull(module.provideSingleProductPresenter(
                getSingleProductUseCaseProvider.get(),
                getProductReviewsUseCaseProvider.get(),
                getCountryUseCaseProvider.get(),
                viewModelMapperProvider.get(),
                espritExceptionMessageMapperProvider.get(),
                getRecommendationsUseCaseProvider.get(),
                getProductColorUseCaseProvider.get(),
                addToBasketUseCaseProvider.get(),
                purchaseRepositoryProvider.get(),
                localeDataUseCaseProvider.get(),
                analyticsProvider.get(),
                userStorageProvider.get(),
                backStackProvider.get(),
                locationUseCaseProvider.get(),
                nearestStoreUseCaseProvider.get(),
                smacDataRepositoryProvider.get()
        ), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Behaves the same as calling the constructor, and the parameters must be given in the same
     * order.
     */
    public static Factory<SingleProductPresenter> create(
            SingleProductActivityModule module,
            Provider<GetSingleProductUseCase> getSingleProductUseCaseProvider,
            Provider<GetProductReviewsUseCase> getProductReviewsUseCaseProvider,
            Provider<GetCountryUseCase> getCountryUseCaseProvider,
            Provider<ViewModelMapper> viewModelMapperProvider,
            Provider<EspritExceptionMessageMapper> espritExceptionMessageMapperProvider,
            Provider<GetRecommendationsUseCase> getRecommendationsUseCaseProvider,
            Provider<GetProductColorUseCase> getProductColorUseCaseProvider,
            Provider<AddToBasketUseCase> addToBasketUseCaseProvider,
            Provider<PurchaseRepository> purchaseRepositoryProvider,
            Provider<GetCurrentLocaleDataUseCase> localeDataUseCaseProvider,
            Provider<Analytics> analyticsProvider,
            Provider<UserStorage> userStorageProvider,
            Provider<SingleProductActivityHistory> backStackProvider,
            Provider<LocationUseCase> locationUseCaseProvider,
            Provider<NearestStoreUseCase> nearestStoreUseCaseProvider,
            Provider<SMACDataRepository> smacDataRepositoryProvider
    ) {
        // The providers are forwarded in the declared order unchanged. Since all sixteen have
        // distinct generic types, a swap here would fail to compile rather than misroute a value.
        return new SingleProductActivityModule_ProvideSingleProductPresenterFactory(
                module,
                getSingleProductUseCaseProvider,
                getProductReviewsUseCaseProvider,
                getCountryUseCaseProvider,
                viewModelMapperProvider,
                espritExceptionMessageMapperProvider,
                getRecommendationsUseCaseProvider,
                getProductColorUseCaseProvider,
                addToBasketUseCaseProvider,
                purchaseRepositoryProvider,
                localeDataUseCaseProvider,
                analyticsProvider,
                userStorageProvider,
                backStackProvider,
                locationUseCaseProvider,
                nearestStoreUseCaseProvider,
                smacDataRepositoryProvider
        );
    }


    /**
     * Takes already built values instead of providers. The parameter order matches the module
     * method: luc and nsuc come after backStack, and the module reorders them when it calls the
     * presenter constructor.
     */
    public static SingleProductPresenter proxyProvideSingleProductPresenter(
            SingleProductActivityModule instance,
            GetSingleProductUseCase gspuc,
            GetProductReviewsUseCase gpruc,
            GetCountryUseCase gcuc,
            ViewModelMapper mapper,
            EspritExceptionMessageMapper exceptionMessageMapper,
            GetRecommendationsUseCase gruc,
            GetProductColorUseCase gpcuc,
            AddToBasketUseCase atbuc,
            PurchaseRepository purchaseRepository,
            GetCurrentLocaleDataUseCase gclduc,
            Analytics analytics,
            UserStorage storage,
            SingleProductActivityHistory backStack,
            LocationUseCase luc,
            NearestStoreUseCase nsuc,
            SMACDataRepository smacRepository
            ) {
        // The module result is returned directly with no null check, unlike get().
        return instance.provideSingleProductPresenter(
                gspuc,
                gpruc,
                gcuc,
                mapper,
                exceptionMessageMapper,
                gruc,
                gpcuc,
                atbuc,
                purchaseRepository,
                gclduc,
                analytics,
                storage,
                backStack,
                luc,
                nsuc,
                smacRepository
        );
    }
}
