/*
 * Supplies Dagger with an OAuthRepository by taking an OAuthStorage, a UserStorage and a
 * RestApiArvatoService from their providers and handing them to OAuthModule. The factory keeps
 * only the module and the three providers, not any result, so each get() call asks every provider
 * again and runs the module method anew. A null result from the module is turned into a
 * NullPointerException instead of being passed on.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.network.RestApiArvatoService;
import com.esprit.espritapp.data.persistence.OAuthStorage;
import com.esprit.espritapp.domain.repository.OAuthRepository;
import com.esprit.espritapp.domain.repository.UserStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OAuthModule_ProvideOAuthRepository$app_releaseFactory
    implements Factory<OAuthRepository> {
  private final OAuthModule module;

  private final Provider<OAuthStorage> oAuthStorageProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<RestApiArvatoService> restApiArvatoServiceProvider;

  public OAuthModule_ProvideOAuthRepository$app_releaseFactory(
      OAuthModule module,
      Provider<OAuthStorage> oAuthStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<RestApiArvatoService> restApiArvatoServiceProvider) {
    this.module = module;
    this.oAuthStorageProvider = oAuthStorageProvider;
    this.userStorageProvider = userStorageProvider;
    this.restApiArvatoServiceProvider = restApiArvatoServiceProvider;
  }

  @Override
  public OAuthRepository get() {
    // Java evaluates the arguments left to right, so the storage provider is asked first, then the
    // user storage, then the REST service; if any of them throws, the module method is never
    // reached.
    return Preconditions.checkNotNull(
        module.provideOAuthRepository$app_release(
            oAuthStorageProvider.get(),
            userStorageProvider.get(),
            restApiArvatoServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only forwards to the constructor and does no checking of its arguments, so a null provider
   * fails later, at the first get().
   */
  public static Factory<OAuthRepository> create(
      OAuthModule module,
      Provider<OAuthStorage> oAuthStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<RestApiArvatoService> restApiArvatoServiceProvider) {
    return new OAuthModule_ProvideOAuthRepository$app_releaseFactory(
        module, oAuthStorageProvider, userStorageProvider, restApiArvatoServiceProvider);
  }
}
