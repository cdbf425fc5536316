/*
 * Builds a Dispatcher on each get() by drawing nine dependencies from their providers and handing
 * them, in the module method's parameter order, to MainActivityModule.provideDispatcher, then
 * rejecting a null result. The providers are stored once at construction and never replaced, so
 * every call uses the same sources. create is the static entry that pairs the module with the nine
 * providers. proxyProvideDispatcher calls the module with objects that are already built and
 * performs no null check.
 */
package com.esprit.espritapp.presentation.di.mainactivity;

import com.esprit.espritapp.MainActivity;
import com.esprit.espritapp.data.persistence.StoriesNavigationTree;
import com.esprit.espritapp.domain.repository.TrackingRepository;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.domain.service.BasketUpdateService;
import com.esprit.espritapp.domain.service.InitializationService;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;
import com.esprit.espritapp.presentation.navigation.DeeplinkManager;
import com.esprit.espritapp.presentation.navigation.Dispatcher;
import com.esprit.espritapp.presentation.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityModule_ProvideDispatcherFactory implements Factory<Dispatcher> {
  private final MainActivityModule module;
  /**
   * Supplies the MainActivity argument, filling the provider method's mainActivity parameter.
   */
  private final Provider<MainActivity> activityProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<ActivityNavigator> activityNavigatorProvider;
  private final Provider<BasketUpdateService> basketUpdateServiceProvider;
  private final Provider<DeeplinkManager> deeplinkManagerProvider;
  /**
   * Its value is passed as the module's hawkUserStorage parameter, the sixth argument.
   */
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<StoriesNavigationTree> storiesNavigationTreeProvider;
  private final Provider<InitializationService> initializationServiceProvider;
  private final Provider<TrackingRepository> trackingRepositoryProvider;

  /**
   * Stores references only; no provider is asked for a value until get() runs, so creating the
   * factory does no work in the graph.
   */
  public MainActivityModule_ProvideDispatcherFactory(
      MainActivityModule module, Provider<MainActivity> activityProvider, Provider<Navigator> navigatorProvider, Provider<ActivityNavigator> activityNavigatorProvider, Provider<BasketUpdateService> basketUpdateServiceProvider, Provider<DeeplinkManager> deeplinkManagerProvider, Provider<UserStorage> userStorageProvider, Provider<StoriesNavigationTree> storiesNavigationTreeProvider, Provider<InitializationService> initializationServiceProvider, Provider<TrackingRepository> trackingRepositoryProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.activityNavigatorProvider = activityNavigatorProvider;
    this.basketUpdateServiceProvider = basketUpdateServiceProvider;
    this.deeplinkManagerProvider = deeplinkManagerProvider;
    this.userStorageProvider = userStorageProvider;
    this.storiesNavigationTreeProvider = storiesNavigationTreeProvider;
    this.initializationServiceProvider = initializationServiceProvider;
    this.trackingRepositoryProvider = trackingRepositoryProvider;
  }

  @Override
  public Dispatcher get() {
    // The nine get() calls run left to right in argument order, activity first and tracking
    // repository last. The Navigator provider runs second, so any work it does finishes before the
    // remaining seven are fetched. If any provider throws, the later ones are not called and the
    // module method never runs.
    Dispatcher provided = module.provideDispatcher(activityProvider.get(), navigatorProvider.get(), activityNavigatorProvider.get(), basketUpdateServiceProvider.get(), deeplinkManagerProvider.get(), userStorageProvider.get(), storiesNavigationTreeProvider.get(), initializationServiceProvider.get(), trackingRepositoryProvider.get());
    if (provided == null) {
      // A null at this point would mean the provider method broke its non-null contract, so the
      // error is raised at lookup instead of wherever the Dispatcher is later used.
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Dispatcher> create(
      MainActivityModule module, Provider<MainActivity> activityProvider, Provider<Navigator> navigatorProvider, Provider<ActivityNavigator> activityNavigatorProvider, Provider<BasketUpdateService> basketUpdateServiceProvider, Provider<DeeplinkManager> deeplinkManagerProvider, Provider<UserStorage> userStorageProvider, Provider<StoriesNavigationTree> storiesNavigationTreeProvider, Provider<InitializationService> initializationServiceProvider, Provider<TrackingRepository> trackingRepositoryProvider) {
    return new MainActivityModule_ProvideDispatcherFactory(module, activityProvider, navigatorProvider, activityNavigatorProvider, basketUpdateServiceProvider, deeplinkManagerProvider, userStorageProvider, storiesNavigationTreeProvider, initializationServiceProvider, trackingRepositoryProvider);
  }

  /**
   * Takes the same arguments as provideDispatcher, in the same order, and returns a null from the
   * module unchanged.
   */
  public static Dispatcher proxyProvideDispatcher(
      MainActivityModule module, MainActivity mainActivity, Navigator navigator, ActivityNavigator activityNavigator, BasketUpdateService basketUpdateService, DeeplinkManager deeplinkManager, UserStorage userStorage, StoriesNavigationTree storiesNavigationTree, InitializationService initializationService, TrackingRepository trackingRepository) {
    return module.provideDispatcher(mainActivity, navigator, activityNavigator, basketUpdateService, deeplinkManager, userStorage, storiesNavigationTree, initializationService, trackingRepository);
  }
}
