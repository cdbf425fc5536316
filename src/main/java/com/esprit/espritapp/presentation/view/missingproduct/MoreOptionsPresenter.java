/*
 * Drives a MoreOptionsView. On setup it asks the view to configure itself, then loads the current
 * locale data and has the view add an e-mail card showing the support address and the privacy URL.
 * When an address is submitted, sendEmail sends a notification request for the EAN, then a
 * newsletter signup with the user's stored gender, and reports the outcome to the view and to
 * analytics. Each tracking path is the view's base path plus the back-in-stock segment, so the
 * view must be attached whenever any of these run.
 */
package com.esprit.espritapp.presentation.view.missingproduct;

import com.esprit.espritapp.data.tracking.AnalyticsKeys;
import com.esprit.espritapp.domain.interactor.GetCurrentLocaleDataUseCase;
import com.esprit.espritapp.domain.interactor.NewsletterUseCase;
import com.esprit.espritapp.domain.interactor.SendNotificationUseCase;
import com.esprit.espritapp.domain.model.usecase.NewsletterUseCaseModel;
import com.esprit.espritapp.domain.model.usecase.SendNotificationUseCaseModel;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.base.MvpBasePresenter;

import dagger.internal.Preconditions;
import io.reactivex.Completable;

public class MoreOptionsPresenter extends MvpBasePresenter<MoreOptionsView> {

    private final SendNotificationUseCase mSendNotificationUseCase;
    private final Analytics mAnalytics;
    private final UserRepository mUserRepository;
    private final GetCurrentLocaleDataUseCase mGetCurrentLocaleDataUseCase;
    private final NewsletterUseCase mNewsletterUseCase;

    /**
     * Each dependency is checked for null here, so a missing one fails at construction instead of
     * at first use.
     */
    public MoreOptionsPresenter(SendNotificationUseCase sendNotificationUseCase, Analytics analytics, UserRepository userRepository, GetCurrentLocaleDataUseCase getCurrentLocaleDataUseCase, NewsletterUseCase newsletterUseCase) {
        mSendNotificationUseCase = Preconditions.checkNotNull(sendNotificationUseCase);
        mAnalytics = Preconditions.checkNotNull(analytics);
        mUserRepository = Preconditions.checkNotNull(userRepository);
        mGetCurrentLocaleDataUseCase = Preconditions.checkNotNull(getCurrentLocaleDataUseCase);
        mNewsletterUseCase = Preconditions.checkNotNull(newsletterUseCase);
    }

    @Override
    public void setup() {
        super.setup();
        // The view is set up before the locale request starts, so the card is always added to a
        // screen whose toolbar is already configured.
        getView().setup();
        setupEmailNotifierCard();
    }

    private void setupEmailNotifierCard() {
        // Errors from the locale lookup are swallowed, so on failure no card is added and nothing
        // is reported.
        handleDisposable(mGetCurrentLocaleDataUseCase.execute().subscribe(countryConfiguration -> getView().addEmailNotifier(countryConfiguration.getSupportEmail(), countryConfiguration.getUrls().getDataPrivacy()), throwable -> { }));
    }

    void sendEmail(String ean, String email) {
        SendNotificationUseCaseModel sendNotificationUseCaseModel = new SendNotificationUseCaseModel(ean, email);
        // The gender is read when sendEmail is called, not when the signup later runs.
        NewsletterUseCaseModel newsletterModel = new NewsletterUseCaseModel(mUserRepository.getGender(), email);

        // The newsletter signup starts only after the notification request completes. A failure in
        // either step reaches the error handler and leaves the screen open; only success closes
        // it. The signup is built only then: a use case holds an unsubscribed Completable, with its
        // e-mail, until it runs.
        handleDisposable(mSendNotificationUseCase.execute(sendNotificationUseCaseModel).andThen(Completable.defer(() -> mNewsletterUseCase.execute(newsletterModel))).subscribe(() -> {
            getView().showPositiveToast();
            // With base path P, this action is P + BACK_IN_STOCK + CREATE + SUCCESS, and the
            // failure branch uses ERROR in place of SUCCESS. close comes last because it finishes
            // the activity.
            mAnalytics.trackAction(getTrackingPath() + AnalyticsKeys.Action.CREATE + AnalyticsKeys.Action.SUCCESS);
            getView().close();
        }, throwable -> {
            getView().showNegativeToast();
            mAnalytics.trackAction(getTrackingPath() + AnalyticsKeys.Action.CREATE + AnalyticsKeys.Action.ERROR);
        }));
    }

    private String getTrackingPath() {
        return getView().getBaseTrackingPath() + AnalyticsKeys.Path.BACK_IN_STOCK;
    }

    void backButtonPressed() {
        // Reads the tracking path from the view, so it must run while the view is attached; the
        // activity calls it before finishing.
        mAnalytics.trackAction(getTrackingPath() + AnalyticsKeys.Action.BACK);
    }
}
