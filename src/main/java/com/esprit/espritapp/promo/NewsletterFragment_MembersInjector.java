/*
 * A Dagger members injector for NewsletterFragment that holds one Provider per @Inject field. In
 * injectMembers it pulls a value from each provider and assigns it straight to the fragment's
 * fields. Direct assignment works because those fields are package-private and this class sits in
 * the same package.
 */
package com.esprit.espritapp.promo;

import com.esprit.espritapp.domain.interactor.NewsletterUseCase;
import com.esprit.espritapp.domain.repository.ContentRepository;
import com.esprit.espritapp.domain.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsletterFragment_MembersInjector implements MembersInjector<NewsletterFragment> {
  private final Provider<NewsletterUseCase> mNewsletterUseCaseProvider;

  private final Provider<ContentRepository> mContentRepositoryProvider;

  private final Provider<UserRepository> mUserRepositoryProvider;

  public NewsletterFragment_MembersInjector(
      Provider<NewsletterUseCase> mNewsletterUseCaseProvider,
      Provider<ContentRepository> mContentRepositoryProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    this.mNewsletterUseCaseProvider = mNewsletterUseCaseProvider;
    this.mContentRepositoryProvider = mContentRepositoryProvider;
    this.mUserRepositoryProvider = mUserRepositoryProvider;
  }

  /**
   * A static factory equivalent to the constructor that returns the result typed as
   * MembersInjector.
   */
  public static MembersInjector<NewsletterFragment> create(
      Provider<NewsletterUseCase> mNewsletterUseCaseProvider,
      Provider<ContentRepository> mContentRepositoryProvider,
      Provider<UserRepository> mUserRepositoryProvider) {
    return new NewsletterFragment_MembersInjector(
        mNewsletterUseCaseProvider, mContentRepositoryProvider, mUserRepositoryProvider);
  }

  @Override
  public void injectMembers(NewsletterFragment instance) {
    // A null instance fails fast with a descriptive NullPointerException before any provider is
    // asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share instances depends on each
    // provider's scoping.
    instance.mNewsletterUseCase = mNewsletterUseCaseProvider.get();
    instance.mContentRepository = mContentRepositoryProvider.get();
    instance.mUserRepository = mUserRepositoryProvider.get();
  }

  /**
   * Per-field setters that each do one line of injectMembers, without the null check on the
   * instance.
   */
  public static void injectMNewsletterUseCase(
      NewsletterFragment instance, Provider<NewsletterUseCase> mNewsletterUseCaseProvider) {
    instance.mNewsletterUseCase = mNewsletterUseCaseProvider.get();
  }

  public static void injectMContentRepository(
      NewsletterFragment instance, Provider<ContentRepository> mContentRepositoryProvider) {
    instance.mContentRepository = mContentRepositoryProvider.get();
  }

  public static void injectMUserRepository(
      NewsletterFragment instance, Provider<UserRepository> mUserRepositoryProvider) {
    instance.mUserRepository = mUserRepositoryProvider.get();
  }
}
