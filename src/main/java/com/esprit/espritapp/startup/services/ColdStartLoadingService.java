/*
 * Runs the last stages of a cold start as a chain of asynchronous steps. perform first checks the
 * shared country data and asks the locale repository to refresh locale data. Stage 6 then either
 * fetches the stories navigation tree or skips it, and stage 7 updates tagging information, marks
 * initialization as done and notifies the callback. Each step moves on to the next stage whether
 * it succeeds or fails, so the chain reaches stage 7 as long as country data is still set when
 * stage 6 runs. All subscriptions live in one CompositeDisposable, and setCallback(null) clears
 * it, which stops the chain before stage 7.
 */
package com.esprit.espritapp.startup.services;

import android.content.Context;

import com.esprit.espritapp.accengage.AccengageTaggingUtility;
import com.esprit.espritapp.data.scheduler.AndroidComposedScheduler;
import com.esprit.espritapp.dev.DevSettings;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.model.StoriesNavItem;
import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.domain.repository.LocaleDataRepository;
import com.esprit.espritapp.domain.repository.NavigationRepository;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.service.InitializationService;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.presentation.utils.UrlUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Услуга за зареждане на данни при стартиране на приложението.
 */
public class ColdStartLoadingService {

    @Inject
    Context mContext;

    @Inject
    NavigationRepository mNavigationRepository;

    @Inject
    AppDefaultsRepository mAppDefaults;

    @Inject
    OAuthRepository mOAuthRepository;

    @Inject
    InitializationService mInitializationService;

    @Inject
    AccengageTaggingUtility mAccengageTaggingUtility;

    @Inject
    LocaleDataRepository mLocaleDataRepository;

    /**
     * Notified from stage 7 when the chain finishes; if it is null then, initialization is still
     * marked but no one is told.
     */
    private LoadedCallback mCallback;

    /**
     * Композитен {@link Disposable}.
     * Използва се под една обвивка за да премахват всички заявки при нужда.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    ColdStartLoadingService() {
        // - Empty - //
    }

    /**
     * Задава callback. При null всички текущи заявки се прекратяват.
     * @param callback интерфейс, който се уведомява при завършване на зареждането
     */
    public void setCallback(final LoadedCallback callback) {
        mCallback = callback;

        // Only null cancels work; setting a new callback lets a running chain continue and report
        // to the new one. clear() keeps the composite usable, so perform can start a new chain
        // later.
        if (callback == null) {
            mCompositeDisposable.clear();
        }

    }

    /**
     * Стартира зареждането, ако има данни за държавата.
     */
    public void perform() {
        Timber.d("coldStartStage5");
        Timber.d("===============");
        // Without country data nothing is started, and the callback is never called.
        if (AppData.getAppData().countryData != null) {
            updateLocaleData();
        }
    }

    /**
     * Обновява национални данни
     */
    private void updateLocaleData() {
        Timber.d("loadLocaleData");

        // The subscription is added to the composite so that setCallback(null) can cancel it.
        mCompositeDisposable.add(mLocaleDataRepository.updateLocaleDataIfNeeded()
                .compose(new AndroidComposedScheduler().scheduleCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        coldStartStage6();
                    }

                    // On error startup continues with stage 6 using the locale data already present,
                    // so initialization is still marked and the callback is still notified.
                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "onLoaderError loadLocaleData");
                        coldStartStage6();
                    }
                }));
    }

    /**
     * Зарежда навигацията на историите, ако е зададен адрес за нея; иначе завършва директно.
     */
    private void coldStartStage6() {
        Timber.d("coldStartStage6");
        Timber.d("===============");

        final LocaleItem countryData = AppData.getAppData().countryData;
        if (countryData != null) {
            // A null or empty URL, such as "", skips the network fetch and goes straight to stage
            // 7.
            if (countryData.getStoriesNavigationUrl() != null && !countryData.getStoriesNavigationUrl().equals("")) {
                loadStoriesNavTree();
            } else {
                coldStartStage7();
            }
        }

    }

    /**
     * Обновява данните за проследяване, маркира инициализацията като завършена и уведомява callback-а.
     */
    private void coldStartStage7() {
        // The tagging updates and setInitialized run before the callback, so they have already
        // been called when loaded() fires.
        mAccengageTaggingUtility.updateLoggedUserInformation();
        mAccengageTaggingUtility.updateCountryInformation();
        mInitializationService.setInitialized();

        if (mCallback != null) {
            mCallback.loaded();
        }
    }

    /**
     * Извличане на историите.
     */
    private void loadStoriesNavTree() {
        // Country data is read again here because it is shared state and may have changed since
        // stage 6 checked it.
        final LocaleItem countryData = AppData.getAppData().countryData;
        if (countryData == null) return;

        // DevSettings may replace the configured URL; a full URL passes through unchanged.
        String storiesUrl = DevSettings.getDevSettings().getStoriesNavFeedUrl(countryData.getStoriesNavigationUrl());
        if (storiesUrl.startsWith("/")) {
            storiesUrl = "http://" + DevSettings.getDevSettings().getEshopHost(countryData.getWebsiteHost()) + storiesUrl;
        }
        storiesUrl = UrlUtils.addAppVersionAndTypeToUrl(storiesUrl, mAppDefaults.getAppVersion(), mAppDefaults.getAppBuild());
        Timber.d("loadStoriesNavTree: stories_navigation_url: " + storiesUrl);
        // The repository receives the final URL in a map under the key "stories_navigation_url".
        final Map<String, String> params = new HashMap<>();
        params.put("stories_navigation_url", storiesUrl);
        mCompositeDisposable.add(mNavigationRepository.getStories(params)
                .compose(new AndroidComposedScheduler().scheduleSingle())
                .subscribeWith(new DisposableSingleObserver<StoriesNavItem>() {
                    // The downloaded item is only logged here; success and failure both lead to
                    // stage 7, so a failed stories download does not block startup.
                    @Override
                    public void onSuccess(final StoriesNavItem navItem) {
                        Timber.d("Stories downloaded: " + navItem.toString());
                        coldStartStage7();
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Timber.d(e, "Failed downloading stories");
                        coldStartStage7();
                    }
                }));
    }

    public interface LoadedCallback {
        void loaded();
    }

}
