/*
 * Declares the singleton root component that assembles nine modules. It does three jobs: members
 * injection into app objects such as App, fragments, activities and services; provision methods
 * that make bindings visible to components that depend on it, such as ActivityComponent; and
 * factory methods that open feature subcomponents from a module instance. Subcomponents inherit
 * this whole graph, while dependent components see only the types listed as provision methods.
 */
package com.esprit.espritapp.presentation.di.component;

import android.content.Context;

import com.esprit.espritapp.App;
import com.esprit.espritapp.accengage.CustomGcmHandler;
import com.esprit.espritapp.browser.AppBrowserFragment;
import com.esprit.espritapp.customer.MyAccountFragment;
import com.esprit.espritapp.customer.MyDataFragment;
import com.esprit.espritapp.data.image.ImageLoader;
import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.data.repository.ImageRepository;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.domain.interactor.GetColorPickerDataUseCase;
import com.esprit.espritapp.domain.interactor.GetCurrentLocaleDataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductColorUseCase;
import com.esprit.espritapp.domain.interactor.GetProductOverviewMetadataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductReviewsUseCase;
import com.esprit.espritapp.domain.interactor.GetSingleProductUseCase;
import com.esprit.espritapp.domain.interactor.MyOrdersUseCase;
import com.esprit.espritapp.domain.interactor.NewsletterUseCase;
import com.esprit.espritapp.domain.interactor.ReservationUseCase;
import com.esprit.espritapp.domain.interactor.SendNotificationUseCase;
import com.esprit.espritapp.domain.repository.CategoriesRepository;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.repository.DefaultParamsRepository;
import com.esprit.espritapp.domain.repository.FilterRepository;
import com.esprit.espritapp.domain.repository.LocaleDataRepository;
import com.esprit.espritapp.domain.repository.SearchHistoryRepository;
import com.esprit.espritapp.domain.repository.SearchRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.scheduler.ComposedScheduler;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.epoints.MyEpointsFragment;
import com.esprit.espritapp.eshop.EShopWebViewClient;
import com.esprit.espritapp.eshop.EShopWebViewFragment;
import com.esprit.espritapp.gcm.SendTokenIntentService;
import com.esprit.espritapp.loaders.TransactionsLoader;
import com.esprit.espritapp.login.LoginActivity;
import com.esprit.espritapp.login.PWForgottenFragment;
import com.esprit.espritapp.login.RegisterFragment;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.di.basket.BasketModule;
import com.esprit.espritapp.presentation.di.basket.BasketSubComponent;
import com.esprit.espritapp.presentation.di.categoryoverview.CategoryOverviewModule;
import com.esprit.espritapp.presentation.di.categoryoverview.CategoryOverviewSubComponent;
import com.esprit.espritapp.presentation.di.lookbook.LookbookModule;
import com.esprit.espritapp.presentation.di.lookbook.LookbookSubComponent;
import com.esprit.espritapp.presentation.di.mainactivity.MainActivityModule;
import com.esprit.espritapp.presentation.di.mainactivity.MainActivitySubComponent;
import com.esprit.espritapp.presentation.di.module.ApplicationModule;
import com.esprit.espritapp.presentation.di.module.BasketUpdateServiceModule;
import com.esprit.espritapp.presentation.di.module.MapperModule;
import com.esprit.espritapp.presentation.di.module.NetworkModule;
import com.esprit.espritapp.presentation.di.module.OAuthModule;
import com.esprit.espritapp.presentation.di.module.PersistenceModule;
import com.esprit.espritapp.presentation.di.module.PresenterModule;
import com.esprit.espritapp.presentation.di.module.RepositoryModule;
import com.esprit.espritapp.presentation.di.module.UseCaseModule;
import com.esprit.espritapp.presentation.di.search.SearchComponent;
import com.esprit.espritapp.presentation.di.search.SearchModule;
import com.esprit.espritapp.presentation.di.searchresult.SearchResultComponent;
import com.esprit.espritapp.presentation.di.searchresult.SearchResultModule;
import com.esprit.espritapp.presentation.di.singleproductview.SingleProductActivityModule;
import com.esprit.espritapp.presentation.di.singleproductview.SingleProductActivitySubComponent;
import com.esprit.espritapp.presentation.di.storesearch.StoreSearchComponent;
import com.esprit.espritapp.presentation.di.storesearch.StoreSearchModule;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.view.languagechooser.LanguageChooseActivity;
import com.esprit.espritapp.promo.ConvertVoucherFragment;
import com.esprit.espritapp.promo.NewsletterFragment;
import com.esprit.espritapp.promo.SpecialsFragment;
import com.esprit.espritapp.scanner.ScannerFragment;
import com.esprit.espritapp.services.ImageService;
import com.esprit.espritapp.settings.SettingsFragment;
import com.esprit.espritapp.startup.SplashScreenActivity;
import com.esprit.espritapp.startup.WelcomeActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton bindings are created once per instance of this component, so their lifetime is tied to
 * whichever component instance the caller keeps.
 */
@Singleton
@Component(modules = {
        ApplicationModule.class,
        NetworkModule.class,
        MapperModule.class,
        RepositoryModule.class,
        UseCaseModule.class,
        PersistenceModule.class,
        PresenterModule.class,
        OAuthModule.class,
        BasketUpdateServiceModule.class,
})
public interface ApplicationComponent {

    // Dagger picks the inject method by the argument's declared type and fills only the @Inject
    // members that type and its supertypes declare; a subclass's own fields are left untouched.
    void inject(App app);
    void inject(CustomGcmHandler customGcmHandler);
    void inject(AppBrowserFragment appBrowserFragment);
    void inject(MyAccountFragment myAccountFragment);
    void inject(MyDataFragment myDataFragment);
    void inject(DevSettings devSettings);
    void inject(MyEpointsFragment myEpointsFragment);
    void inject(EShopWebViewClient eShopWebViewClient);
    void inject(EShopWebViewFragment eShopWebViewFragment);
    void inject(SendTokenIntentService sendTokenIntentService);
    void inject(LoginActivity loginActivity);
    void inject(PWForgottenFragment pwForgottenFragment);

    void inject(final RegisterFragment fragment);

    // Non-UI objects go through the same members injection as screens, so each one is only filled
    // when inject is called on it.
    void inject(final AppData appData);

    void inject(final LanguageChooseActivity activity);

    void inject(final ConvertVoucherFragment fragment);
    void inject(final NewsletterFragment fragment);
    void inject(final SpecialsFragment fragment);

    void inject(ScannerFragment scannerFragment);
    void inject(ImageService imageService);
    void inject(SettingsFragment settingsFragment);
    void inject(SplashScreenActivity splashScreenActivity);
    void inject(WelcomeActivity welcomeActivity);

    // Each provision method exports one binding to dependent components; removing one breaks, at
    // build time, any dependent component that needs that type.
    ViewModelMapper getViewModelMapper();
    CategoriesRepository getCategoriesRepository();
    TransactionsLoader getTransactionsLoader();
    DefaultParamsRepository getDefaultParamsRepository();
    UserStorage getUserStorage();
    PictureParameterProvider getPictureParameterProvider();
    ImageRepository getImageRepository();
    UserRepository getUserRepository();
    SearchRepository getSearchRepository();
    GetProductOverviewMetadataUseCase getProductOverviewMetadataUseCase();
    GetColorPickerDataUseCase getColorPickerDataUseCase();
    GetCurrentLocaleDataUseCase getCurrentLocaleDataUseCase();
    // Exporting the scheduler lets dependent components build use cases that need it, as
    // GetCategoryUseCase does.
    ComposedScheduler getScheduler();
    FilterRepository getFilterRepository();
    GetSingleProductUseCase getSingleProductUseCase();
    MyOrdersUseCase getMyOrderUseCase();
    ReservationUseCase getReservationUseCase();
    GetProductReviewsUseCase getProductReviewsUseCase();
    ImageLoader getImageLoader();
    LocaleDataRepository getLocalDataRepository();
    NewsletterUseCase getNewsletterUseCase();

    // Dagger matches provision methods by return type, not by name, so the different prefixes here
    // have no effect.
    SendNotificationUseCase sendNotificationUseCase();
    ContentRepository getContentRepository();
    SearchHistoryRepository provideSearchHistoryRepository();

    // With no qualifier, the graph may hold only one Context binding, and this method exports it.
    Context getContext();

    ActivityNavigator getActivityNavigator();

    // Each factory call creates a new subcomponent instance, so that subcomponent's scoped
    // bindings live only as long as the returned object.
    StoreSearchComponent getStoreSearchComponent(final StoreSearchModule module);

    // Returns the Analytics binding.
    Analytics getAnalytics();

    SearchComponent getSearchComponent(final SearchModule module);

    SearchResultComponent getSearchResultComponent(final SearchResultModule module);

    SingleProductActivitySubComponent getSingleProductActivitySubComponent(final SingleProductActivityModule module);

    // The returned subcomponent gets the filter repository, analytics, scheduler, categories
    // repository and basket service its presenter needs by inheriting them from this graph.
    CategoryOverviewSubComponent getCategoryOverviewSubComponent(final CategoryOverviewModule module);

    MainActivitySubComponent getMainActivitySubComponent(final MainActivityModule module);

    LookbookSubComponent getLookbookSubComponent(final LookbookModule module);

    BasketSubComponent getBasketSubComponent(final BasketModule module);

    // Exported like the other provision methods; where it sits in the interface does not change
    // the graph.
    GetProductColorUseCase getProductColorUseCase();
}
