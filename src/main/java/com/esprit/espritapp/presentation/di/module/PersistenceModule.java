/*
 * Declares the Dagger bindings for the app's local storage: two SharedPreferences files told apart
 * by qualifiers, storage objects built on them, in-memory caches and a few objects taken from
 * static holders. Every method carries @Singleton, so a component that honours that scope builds
 * each binding once and shares it. The only links between these bindings are the two preference
 * files feeding LocalConfigStorage and SearchHistoryStorage, and UserData feeding UserStorage.
 * Context and Gson are taken as parameters but not provided here, so the graph has to bind them
 * elsewhere.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.esprit.espritapp.data.persistence.CacheListService;
import com.esprit.espritapp.data.persistence.CacheMapService;
import com.esprit.espritapp.data.persistence.CategoryCacheService;
import com.esprit.espritapp.data.persistence.DefaultLocaleDataService;
import com.esprit.espritapp.data.persistence.EShopBannersCacheService;
import com.esprit.espritapp.data.persistence.FilterCache;
import com.esprit.espritapp.data.persistence.FilterStorage;
import com.esprit.espritapp.data.persistence.ImageCache;
import com.esprit.espritapp.data.persistence.ImageStorage;
import com.esprit.espritapp.data.persistence.LocalConfigStorage;
import com.esprit.espritapp.data.persistence.LocalConfigStorageImpl;
import com.esprit.espritapp.data.persistence.SearchHistoryStorage;
import com.esprit.espritapp.data.persistence.SearchHistoryStorageImpl;
import com.esprit.espritapp.data.persistence.StoreSearchHistoryStorage;
import com.esprit.espritapp.data.persistence.StoreSearchHistoryStorageImpl;
import com.esprit.espritapp.data.persistence.StoriesNavigationTree;
import com.esprit.espritapp.data.persistence.TrackingStorageImpl;
import com.esprit.espritapp.domain.model.Category;
import com.esprit.espritapp.domain.model.EShopBanner;
import com.esprit.espritapp.domain.model.LocaleData;
import com.esprit.espritapp.domain.model.UserData;
import com.esprit.espritapp.domain.repository.LocaleStorage;
import com.esprit.espritapp.domain.repository.TrackingStorage;
import com.esprit.espritapp.domain.repository.UserStorage;
import com.esprit.espritapp.models.AppData;
import com.esprit.espritapp.models.navigation.stories.StoriesNavTree;
import com.esprit.espritapp.presentation.di.qualifier.BannersCache;
import com.esprit.espritapp.presentation.di.qualifier.CategoryCache;
import com.esprit.espritapp.presentation.di.qualifier.LocalConfigPreferences;
import com.esprit.espritapp.presentation.di.qualifier.SearchHistoryPreferences;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PersistenceModule {
	/**
	 * The two names select separate preference files, so search history and local config never
	 * share keys.
	 */
	private static final String SEARCH_HISTORY_PREFERENCES_NAME = "search_history";
	private static final String LOCAL_CONFIG_PREFERENCES_NAME = "local_config";

	/**
	 * The qualifier is what lets Dagger tell this SharedPreferences apart from the search-history
	 * one, since both have the same type. MODE_PRIVATE limits the file to this app.
	 */
	@Provides @Singleton @LocalConfigPreferences
	SharedPreferences provideLocalconfigSharedPreferences(Context context) {
		return context.getSharedPreferences(LOCAL_CONFIG_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	@Provides @Singleton @SearchHistoryPreferences
	SharedPreferences provideSearchHistorySharedPreferences(Context context) {
		return context.getSharedPreferences(SEARCH_HISTORY_PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	@Provides @Singleton
	LocalConfigStorage providesLocalConfigStorage(@LocalConfigPreferences SharedPreferences preferences) {
		return new LocalConfigStorageImpl(preferences);
	}

	/**
	 * Bound under the CategoryCache qualifier, so a consumer gets this cache only by asking for
	 * CacheMapService<Long, Category> with that qualifier.
	 */
	@Provides @Singleton @CategoryCache
	CacheMapService<Long, Category> providesCategoryCacheService() {
		return new CategoryCacheService();
	}

	@Provides @Singleton
	SearchHistoryStorage providesSearchHistoryStorage(@SearchHistoryPreferences SharedPreferences preferences, Gson gson) {
		return new SearchHistoryStorageImpl(preferences, gson);
	}

	@Provides @Singleton
	FilterStorage providesFilterStorage() {
		return new FilterCache();
	}

	/**
	 * initAppData is called before getAppData because both work on AppData's static state. The
	 * UserStorage returned is whatever AppData holds once it has been given this UserData.
	 */
	@Provides @Singleton
	UserStorage providesUserStorage(UserData userData) {
		AppData.initAppData(userData);
		return AppData.getAppData();
	}

	/**
	 * UserStorage depends on this binding, so under singleton scope the UserData handed to AppData
	 * is the same instance other consumers receive.
	 */
	@Provides @Singleton
	UserData providesUserData() {
		return new UserData();
	}

	@Provides @Singleton @BannersCache
	CacheListService<EShopBanner> providesCacheListService() {
		return new EShopBannersCacheService();
	}

	@Provides @Singleton
	DefaultLocaleDataService providesDefaultLocaleDataService(Context context) {
		return new DefaultLocaleDataService(context);
	}

	/**
	 * Returns the instance held by LocaleData's companion object instead of creating one, so this
	 * binding shares whatever state that holder carries.
	 */
	@Provides @Singleton
	LocaleStorage providesLocaleStorage() {
    return LocaleData.Companion.getLocaleData();
  }

	@Provides @Singleton
	StoriesNavigationTree providesStoriesNavigationTree() {
		return new StoriesNavTree();
	}

	@Provides @Singleton
	ImageStorage providesImageStorage() {
		return new ImageCache();
	}

	@Provides @Singleton
	TrackingStorage provideTrackingStorage() {
		return new TrackingStorageImpl();
	}

  @Provides
  @Singleton
  StoreSearchHistoryStorage provideStoreSearchHistoryStorage() {
    return new StoreSearchHistoryStorageImpl();
  }
}
