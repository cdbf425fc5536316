/*
 * Fills the presenter field of a ReservationSummaryActivity from one Dagger provider kept by the
 * injector; create wraps the constructor and injectMembers performs the assignment.
 */
package com.esprit.espritapp.presentation.view.reservation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReservationSummaryActivity_MembersInjector implements MembersInjector<ReservationSummaryActivity> {
  private final Provider<ReservationSummaryPresenter> presenterProvider;

  public ReservationSummaryActivity_MembersInjector(
      Provider<ReservationSummaryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReservationSummaryActivity> create(
      Provider<ReservationSummaryPresenter> presenterProvider) {
    return new ReservationSummaryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReservationSummaryActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
