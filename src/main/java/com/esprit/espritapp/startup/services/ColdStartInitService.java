/*
 * Runs the cold start as a chain of stages, each started from the callbacks of the previous
 * asynchronous call. perform() handles an app upgrade synchronously and then loads app defaults.
 * Stage 2 refreshes locale data, stage 3 reloads the member only when a user is logged in, and
 * stage 4 checks the saved language and country. A failure in stages 1 to 3 is logged and the
 * chain moves on. Stage 4 reports to the FinishCallback after a 3 second delay, either as finished
 * or as language not chosen with suggested ids.
 */
package com.esprit.espritapp.startup.services;

import android.content.Context;
import android.os.Handler;

import com.esprit.espritapp.data.exception.GetMemberException;
import com.esprit.espritapp.data.scheduler.AndroidComposedScheduler;
import com.esprit.espritapp.domain.Constants;
import com.esprit.espritapp.domain.model.AppDefaultsModel;
import com.esprit.espritapp.domain.model.LocaleData;
import com.esprit.espritapp.domain.model.LocaleItem;
import com.esprit.espritapp.domain.model.User;
import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.domain.repository.BaseDataRepository;
import com.esprit.espritapp.domain.repository.LocaleDataRepository;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.loaders.utils.LoadingErrorConverter;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.models.locale.LocaleUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.Arrays;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * ColdStartInitService initializes app after cold start
 */
public class ColdStartInitService {

    final Context mContext;
    final OAuthRepository mOAuthRepository;

    @Inject
    AppUpgradeService mAppUpgradeService;

    @Inject
    BaseDataRepository mBaseDataRepository;

    @Inject
    LocaleDataRepository mLocaleDataRepository;

    @Inject
    UserRepository mUserRepository;

    @Inject
    UserStorage mUserStorage;

    @Inject
    Analytics mAnalytics;

    @Inject
    AppDefaultsRepository mAppDefaultsRepository;

    /**
     * Holds the subscriptions of stages 1 to 3, including the logout after a failed member load,
     * so that clearing it stops a chain still in flight.
     */
    final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * May be null; both delayed stage 4 tasks read it when they run, not when they are posted.
     */
    private FinishCallback mFinishCallback;

    @Inject
    ColdStartInitService(Context pContext, OAuthRepository pOauthRepository) {
        mContext = pContext;
        mOAuthRepository = pOauthRepository;
        Timber.d("ColdStartInitService created");
    }

    /**
     * Passing null also clears the pending subscriptions, so no further stage starts from them.
     * clear() keeps the container usable for later additions, and delayed tasks already posted by
     * stage 4 still run but find no callback.
     */
    public void setFinishCallback(FinishCallback pFinishCallback) {
        mFinishCallback = pFinishCallback;
        if (pFinishCallback == null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * Needs members injection to have run, since the upgrade check and the defaults load use
     * injected fields.
     */
    public void perform() {
        Timber.d("coldStartStage1");
        Timber.d("===============");
        mAppUpgradeService.handleAppUpdateIfNeeded();
        loadApplicationDefaults();
    }

    private void coldStartStage2() {
        Timber.d("coldStartStage2");
        Timber.d("===============");
        updateLocaleData();
    }

    private void loadApplicationDefaults() {
        Timber.d("loadApplicationDefaults");
        mCompositeDisposable.add(mBaseDataRepository.getAppDefaults(null)
                .compose(new AndroidComposedScheduler().scheduleSingle())
                .subscribeWith(new DisposableSingleObserver<AppDefaultsModel>() {
                    @Override
                    public void onSuccess(AppDefaultsModel latestDefaults) {
                        Timber.d("onSuccess: " + latestDefaults);
                        // Stored defaults are reset before the splash screen URL from the fresh
                        // model is written, so that URL is the only value set here after the
                        // reset.
                        mAppDefaultsRepository.resetAppDefaults();

                        mAppDefaultsRepository.setSplashScreenUrl(latestDefaults.getSplashScreenUrl());
                        coldStartStage2();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.d(throwable, "onError");
                        // A failed defaults load is only logged; stage 2 still runs and the stored
                        // defaults are left untouched.
                        coldStartStage2();
                    }
                })
        );
    }

    private void updateLocaleData() {
        Timber.d("loadLocaleData");
        mCompositeDisposable.add(mLocaleDataRepository.updateLocaleData()
                .compose(new AndroidComposedScheduler().scheduleCompletable())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        coldStartStage3();
                    }

                    // A locale update error is logged and startup continues with stage 3, as on
                    // completion.
                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "onLoaderError loadLocaleData");
                        coldStartStage3();
                    }
                })
        );
    }

    private void coldStartStage3() {
        Timber.d("coldStartStage3");
        Timber.d("===============");
        if (mUserRepository.isLoggedIn()) {
            Timber.d("coldStartStage3: loading user data");
            loadUserData();
        } else {
            Timber.d("coldStartStage3: forward to stage 4");
            coldStartStage4();
        }
    }

    private void loadUserData() {
        Timber.d("loadUserData");
        // The member is fetched again with the stored username and password, and on success it
        // replaces the user data held by UserStorage before stage 4 runs.
        mCompositeDisposable.add(mUserRepository.getMember(mUserRepository.getStoredUsername(), mUserRepository.getStoredPassword())
                .compose(new AndroidComposedScheduler().scheduleSingle())
                .subscribeWith(new DisposableSingleObserver<User>() {
                    @Override
                    public void onSuccess(User pUser) {
                        mUserStorage.getUserData().setUserData(pUser);
                        Timber.d("SUCCESS EVENT FIRED");
                        coldStartStage4();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e("onLoaderError getMemberLoader");
                        // Only a GetMemberException carries an error id that can be turned into a
                        // string resource for the log; other errors skip that step.
                        if (throwable instanceof GetMemberException) {
                            GetMemberException getAddressError = ((GetMemberException) throwable);
                            Timber.d("onLoaderError: " + mContext.getString(LoadingErrorConverter.convertAasErrorToResourceId(getAddressError.getErrorId())));
                        }
                        // On any member load failure the user data is cleared and the user is
                        // logged out. Stage 4 follows whether the logout completes or fails, and
                        // the logout is tracked in the composite, so clearing the callback cancels
                        // it too.
                        AppData.getAppData().clearUserData();
                        mCompositeDisposable.add(
                                mOAuthRepository
                                        .logout()
                                        .compose(new AndroidComposedScheduler().scheduleCompletable())
                                        .subscribe(ColdStartInitService.this::coldStartStage4, logoutError -> ColdStartInitService.this.coldStartStage4())
                        );
                    }
                }));
    }

    /**
     * A device language present in the available list is returned as is; any other language gives
     * "en".
     */
    private String getValidLanguageFromDeviceLocale() {
        String langId = Locale.getDefault().getLanguage();
        if(Arrays.asList(Constants.Companion.getAvailableLanguages()).contains(langId)) {
            return langId;
        }
        return "en";
    }

    /**
     * Looks the language up in the default-country map and returns "" when it has no entry.
     */
    private String getDefaultCountryForLanguage(String pLanguage) {
        if(Constants.Companion.getDefaultCountriesForLang().containsKey(pLanguage)) {
            return Constants.Companion.getDefaultCountriesForLang().get(pLanguage);
        }
        return "";
    }

    final void coldStartStage4() {
        Timber.d("coldStartStage4");
        Timber.d("===============");

        AppData appData = AppData.getAppData();
        String country = appData.getCountry();
        String lang = appData.getLang();
        Timber.d("appData.lang" + lang);
        Timber.d("appData.country" + country);
        // The saved pair is used only if the locale item found for it has the same country id;
        // otherwise control falls through to the language-not-chosen path below.
        if (appData.isLangAndCountryDefined()) {

            LocaleItem localeItem = LocaleData.Companion.getLocaleData().getLocaleItem(lang, country);
            if (country.equals(localeItem.getCountryId())) {
                appData.countryData = localeItem;

                // Proper language and country already saved in prefs, setup locale
                Timber.d("setLanguage: loginData.locale: " + lang + "_" + country);
                // The locale and analytics settings are updated at once, but the callback fires
                // only after 3 seconds, through a Handler on the current thread's Looper.
                LocaleUtils.updateLocale(mContext, country, lang);
                mAnalytics.updateLocalSettings();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(mFinishCallback != null) {
                            mFinishCallback.finished();
                        }
                    }
                }, 3000L);
                // Returning here keeps the fallback logout and the second delayed callback from
                // running.
                return;
            }
            Timber.e("Chosen country and language doesn't correspond to any available LocalItem");
        }

        // Language setup was never done or localeItem is not there for chosen language

        // Clear login data
        mAnalytics.updateLocalSettings();
        // This logout is not added to the composite, so clearing the callback does not cancel it,
        // and its result is ignored.
        mOAuthRepository
                .logout()
                .compose(new AndroidComposedScheduler().scheduleCompletable())
                .subscribe();

        // A language that has a default country passes both ids on, while a language without one
        // ends with both ids empty.
        String countryId = "";
        String langId = getValidLanguageFromDeviceLocale();
        if(!langId.equals("")) {
            Timber.d("coldStartStage4: detected langId: " + langId);
            countryId = getDefaultCountryForLanguage(langId);
            Timber.d("coldStartStage4: detected countryId: " + countryId);
            // Without a default country the language is dropped too, so this path never reports a
            // language with an empty country.
            if(countryId.equals("")) {
                langId = "";
            }
        }

        String finalLangId = langId;
        String finalCountryId = countryId;

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mFinishCallback != null) {
                    mFinishCallback.finishedLanguageNotChosen(finalLangId, finalCountryId);
                }

            }
        }, 3000L);

    }

    /**
     * Each stage 4 run calls one of these after its delay if a callback is set by then. finished
     * means the saved locale is valid, and finishedLanguageNotChosen passes suggested ids that may
     * both be empty.
     */
    public interface FinishCallback {
        void finished();
        void finishedLanguageNotChosen(String langId, String countryId);
    }
}
