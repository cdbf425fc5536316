/*
 * Dagger module that provides the OAuth storage and repository as singletons. The storage wraps
 * the secured preferences, and the repository receives that same OAuthStorage instance along with
 * user storage and the REST service, so both see one shared store.
 */
package com.esprit.espritapp.presentation.di.module

import com.esprit.espritapp.data.network.RestApiArvatoService
import com.esprit.espritapp.data.persistence.EspritSecuredPrefs
import com.esprit.espritapp.data.persistence.OAuthStorage
import com.esprit.espritapp.data.persistence.OAuthStorageImpl
import com.esprit.espritapp.data.repository.OAuthRepositoryImpl
import com.esprit.espritapp.domain.repository.OAuthRepository
import com.esprit.espritapp.domain.repository.UserStorage
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class OAuthModule {

    @Provides
    @Singleton
    internal fun provideOAuthStorage(prefs: EspritSecuredPrefs): OAuthStorage {
        return OAuthStorageImpl(prefs)
    }

    /**
     * Because OAuthStorage is a singleton here, this repository and any other consumer share one
     * instance.
     */
    @Provides
    @Singleton
    internal fun provideOAuthRepository(
        oAuthStorage: OAuthStorage,
        userStorage: UserStorage,
        restApiArvatoService: RestApiArvatoService
    ): OAuthRepository {
        return OAuthRepositoryImpl(oAuthStorage, userStorage, restApiArvatoService)
    }

}
