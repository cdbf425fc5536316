/*
 * Dagger members injector for SendTokenIntentService. It holds one provider per @Inject field and
 * copies fresh values into an instance. It can do this for both fields at once through
 * injectMembers, or one field at a time through the static helpers. It writes the package-private
 * fields directly, which works because it sits in the same package.
 */
package com.esprit.espritapp.gcm;

import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.loaders.PushUpdateLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SendTokenIntentService's two injected fields, asking each provider again on every call.
 */
public final class SendTokenIntentService_MembersInjector
    implements MembersInjector<SendTokenIntentService> {
  private final Provider<PushUpdateLoader> mPushUpdateLoaderProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  public SendTokenIntentService_MembersInjector(
      Provider<PushUpdateLoader> mPushUpdateLoaderProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    this.mPushUpdateLoaderProvider = mPushUpdateLoaderProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  public static MembersInjector<SendTokenIntentService> create(
      Provider<PushUpdateLoader> mPushUpdateLoaderProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    return new SendTokenIntentService_MembersInjector(
        mPushUpdateLoaderProvider, mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(SendTokenIntentService instance) {
    // A null instance fails fast with a clear message, instead of failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order. If the first provider throws, the second field is
    // left unset.
    instance.mPushUpdateLoader = mPushUpdateLoaderProvider.get();
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  /**
   * Static single-field variant. Unlike injectMembers, it does no null check on the instance.
   */
  public static void injectMPushUpdateLoader(
      SendTokenIntentService instance, Provider<PushUpdateLoader> mPushUpdateLoaderProvider) {
    instance.mPushUpdateLoader = mPushUpdateLoaderProvider.get();
  }

  public static void injectMUserRepository(
      SendTokenIntentService instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }
}
