/*
 * Fills the presenter, activity-navigator and picture-parameter fields of a SingleProductActivity
 * from Dagger Provider objects. The constructor, or the create factory, keeps the three providers.
 * injectMembers then calls get on each provider and writes each result into the matching activity
 * field. The static inject methods do the same for one field at a time. Each get runs at injection
 * time, so whether an instance is fresh or shared depends on how its binding is scoped.
 */
package com.esprit.espritapp.presentation.view.singleproduct;

import com.esprit.espritapp.data.model.mapper.util.PictureParameterProvider;
import com.esprit.espritapp.presentation.navigation.ActivityNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SingleProductActivity_MembersInjector implements MembersInjector<SingleProductActivity> {
  private final Provider<SingleProductPresenter> mPresenterProvider;

  private final Provider<ActivityNavigator> mActivityNavigatorProvider;

  private final Provider<PictureParameterProvider> mPictureParameterProvider;

  public SingleProductActivity_MembersInjector(
      Provider<SingleProductPresenter> mPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<PictureParameterProvider> mPictureParameterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
    this.mPictureParameterProvider = mPictureParameterProvider;
  }

  public static MembersInjector<SingleProductActivity> create(
      Provider<SingleProductPresenter> mPresenterProvider,
      Provider<ActivityNavigator> mActivityNavigatorProvider,
      Provider<PictureParameterProvider> mPictureParameterProvider) {
    return new SingleProductActivity_MembersInjector(mPresenterProvider, mActivityNavigatorProvider, mPictureParameterProvider);
  }

  @Override
  public void injectMembers(SingleProductActivity instance) {
    // A null activity fails here, before any provider's get is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written in the order presenter, navigator, picture provider. If a later get
    // throws, the fields written before it stay set.
    instance.mPresenter = mPresenterProvider.get();
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
    instance.mPictureParameterProvider = mPictureParameterProvider.get();
  }

  /**
   * Unlike injectMembers, these static single-field variants do no null check, so a null activity
   * only fails with a NullPointerException at the field write.
   */
  public static void injectMPresenter(SingleProductActivity instance,
      Provider<SingleProductPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMActivityNavigator(SingleProductActivity instance,
      Provider<ActivityNavigator> mActivityNavigatorProvider) {
    instance.mActivityNavigator = mActivityNavigatorProvider.get();
  }

  public static void injectMPictureParameterProvider(SingleProductActivity instance,
      Provider<PictureParameterProvider> mPictureParameterProvider) {
    instance.mPictureParameterProvider = mPictureParameterProvider.get();
  }
}
