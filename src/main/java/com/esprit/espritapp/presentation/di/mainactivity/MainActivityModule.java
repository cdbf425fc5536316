/*
 * Binds the main activity's graph to the one MainActivity instance given at construction. That
 * activity is handed out as it is and is the source of the FragmentManager, which in turn feeds
 * the BackstackManager. The same activity, resolved through provideMainActivity, is an input to
 * both the Navigator and the Dispatcher. The Dispatcher also takes its Navigator from this
 * module's provideNavigator.
 */
package com.esprit.espritapp.presentation.di.mainactivity;

import android.support.v4.app.FragmentManager;

import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.data.persistence.StoriesNavigationTree;
import com.esprit.espritapp.domain.repository.AppDefaultsRepository;
import com.esprit.espritapp.domain.repository.LocaleStorage;
import com.esprit.espritapp.domain.repository.TrackingRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.service.InitializationService;
import com.esprit.espritapp.domain.tracking.Analytics;
import com.esprit.espritapp.presentation.di.scope.ActivityScope;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.navigation.BackstackManager;
import com.esprit.espritapp.presentation.navigation.DeeplinkManager;
import com.esprit.espritapp.presentation.navigation.Dispatcher;
import com.esprit.espritapp.presentation.navigation.Navigator;

import dagger.Module;
import dagger.Provides;
import dagger.internal.Preconditions;

/**
 * Module that holds the reference to all dependencies for {@link MainActivity}.
 */
@Module
public class MainActivityModule {

//region --- Variables ---

    private final MainActivity mMainActivity;

//endregion

//region --- Constructor ---

    /**
     * Creates an instance of {@link MainActivityModule}.
     *
     * @param mainActivity A reference to the {@link MainActivity}; must not be null.
     */
    public MainActivityModule(MainActivity mainActivity) {
        // Fails with a NullPointerException at once if no activity is given, so every provider
        // below can use mMainActivity without its own null check.
        mMainActivity = Preconditions.checkNotNull(mainActivity);
    }

//endregion

//region --- Provider Methods ---

    @Provides
    @ActivityScope
    MainActivity provideMainActivity() {
        return mMainActivity;
    }

    /**
     * Needs the Navigator from provideNavigator below, so requesting a Dispatcher first resolves
     * that Navigator together with its own five inputs.
     */
    @Provides
    @ActivityScope
    Dispatcher provideDispatcher(MainActivity mainActivity, Navigator navigator,
            ActivityNavigator activityNavigator, BasketUpdateService basketUpdateService,
            DeeplinkManager deeplinkManager, UserStorage hawkUserStorage,
            StoriesNavigationTree storiesNavigationTree,
            InitializationService initializationService, TrackingRepository trackingRepository) {
        return new Dispatcher(mainActivity, navigator, activityNavigator,
                basketUpdateService, deeplinkManager, hawkUserStorage,
                storiesNavigationTree, initializationService, trackingRepository);
    }

    @Provides
    @ActivityScope
    FragmentManager provideFragmentManager() {
        // Read from the stored activity, so the BackstackManager built from it works on that same
        // activity's fragments.
        return mMainActivity.getSupportFragmentManager();
    }

    @Provides
    @ActivityScope
    BackstackManager provideBackstackManager(FragmentManager fragmentManager) {
        return new BackstackManager(fragmentManager);
    }

    /**
     * UserStorage is also an input to the Dispatcher, so both objects draw it from the same
     * binding.
     */
    @Provides
    @ActivityScope
    Navigator provideNavigator(MainActivity mainActivity, Analytics analytics,
            AppDefaultsRepository repository, UserStorage userStorage, LocaleStorage storage) {
        return new Navigator(mainActivity, analytics, repository, userStorage, storage);
    }

//endregion

}
