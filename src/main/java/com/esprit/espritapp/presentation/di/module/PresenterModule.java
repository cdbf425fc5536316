/*
 * Supplies Dagger with the app's presenters: each @Provides method takes its dependencies as
 * parameters, which Dagger resolves from other bindings, and returns a newly built presenter.
 * Seven bindings are @ActivityScope and the language chooser is @Singleton, so they live in
 * components with different lifetimes. Each method is called through a matching PresenterModule_
 * factory class whose get() fetches the arguments. The module holds no state, so the order in
 * which its methods are called does not matter.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.interactor.GetCurrentLocaleDataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductOverviewMetadataUseCase;
import com.esprit.espritapp.domain.interactor.GetProductReviewsUseCase;
import com.esprit.espritapp.domain.interactor.GetSupportedCountriesUseCase;
import com.esprit.espritapp.domain.interactor.MyOrdersUseCase;
import com.esprit.espritapp.domain.interactor.NewsletterUseCase;
import com.esprit.espritapp.domain.interactor.ReservationUseCase;
import com.esprit.espritapp.domain.interactor.SendNotificationUseCase;
import com.esprit.espritapp.domain.interactor.UpdateSelectedLocaleUseCase;
import com.esprit.espritapp.domain.repository.FilterRepository;
import com.esprit.espritapp.domain.repository.LanguageChooseRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.service.InitializationService;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.di.scope.ActivityScope;
import com.esprit.espritapp.presentation.model.mapper.ViewModelMapper;
import com.esprit.espritapp.presentation.view.filter.FilterPresenter;
import com.esprit.espritapp.presentation.view.imagegallery.ImageGalleryPresenter;
import com.esprit.espritapp.presentation.view.languagechooser.LanguageChoosePresenter;
import com.esprit.espritapp.presentation.view.missingproduct.MoreOptionsPresenter;
import com.esprit.espritapp.presentation.view.myorders.MyOrdersPresenter;
import com.esprit.espritapp.presentation.view.reservation.ReservationSummaryPresenter;
import com.esprit.espritapp.presentation.view.review.ReviewPresenter;
import com.esprit.espritapp.presentation.view.webviewframe.WebViewFramePresenter;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module which provides all implementations for the presenters of the app.
 */
@dagger.Module
public class PresenterModule {

    @Provides
    @ActivityScope
    FilterPresenter provideFilterPresenter(final GetProductOverviewMetadataUseCase gpomuc,
                                           final FilterRepository repository,
                                           final ViewModelMapper mapper,
                                           final Analytics analytics) {
        return new FilterPresenter(gpomuc, repository, mapper, analytics);
    }

    /**
     * Takes no parameters, so its factory holds only the module and its get() calls this method
     * directly.
     */
    @Provides
    @ActivityScope
    WebViewFramePresenter provideWebViewFramePresenter() {
        return new WebViewFramePresenter();
    }

    /**
     * Analytics is the sole dependency here. The same type is injected into six of the eight
     * presenters in this module, so changing how Analytics is bound affects all six.
     */
    @Provides
    @ActivityScope
    ImageGalleryPresenter provideImageGalleryPresenter(Analytics analytics) {
        return new ImageGalleryPresenter(analytics);
    }

    @Provides
    @ActivityScope
    ReviewPresenter provideReviewPresenter(final GetProductReviewsUseCase gpruc) {
        return new ReviewPresenter(gpruc);
    }

    /**
     * The factory passes values in exactly this parameter order, and they go unchanged to the
     * MoreOptionsPresenter constructor.
     */
    @Provides
    @ActivityScope
    MoreOptionsPresenter provideMoreOptionsPresenter(final SendNotificationUseCase snuc,
                                                     final Analytics analytics,
                                                     final UserRepository repository,
                                                     final GetCurrentLocaleDataUseCase gclduc,
                                                     final NewsletterUseCase nuc) {
        return new MoreOptionsPresenter(snuc, analytics, repository, gclduc, nuc);
    }

    @Provides
    @Singleton
    LanguageChoosePresenter provideLanguageChoosePresenter(final GetSupportedCountriesUseCase gscuc,
                                                           final UpdateSelectedLocaleUseCase usluc,
                                                           final LanguageChooseRepository repository,
                                                           final UserRepository userRepository,
                                                           final InitializationService initializationService,
                                                           final Analytics analytics) {
        return new LanguageChoosePresenter(gscuc, usluc, repository, userRepository, initializationService, analytics);
    }

    @Provides
    @ActivityScope
    MyOrdersPresenter provideMyOrdersPresenter(final MyOrdersUseCase mouc,
                                               final Analytics analytics) {
        return new MyOrdersPresenter(mouc, analytics);
    }

    /**
     * Named provReservationSummaryPresenter, not provide.
     * PresenterModule_ProvReservationSummaryPresenterFactory calls it by this exact name, so a
     * rename here has to be matched there. ViewModelMapper is the same binding the filter
     * presenter receives.
     */
    @Provides
    @ActivityScope
    ReservationSummaryPresenter provReservationSummaryPresenter(final ReservationUseCase ruc,
                                                                final ViewModelMapper mapper,
                                                                final Analytics analytics) {
        return new ReservationSummaryPresenter(ruc, mapper, analytics);
    }

}
