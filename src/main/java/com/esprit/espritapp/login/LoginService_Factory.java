/*
 * Supplies LoginService instances for Dagger: each get() builds a new LoginService with its empty
 * constructor, then passes it through the members injector, which sets its @Inject fields before
 * the instance is returned.
 */
package com.esprit.espritapp.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class LoginService_Factory implements Factory<LoginService> {
  private final MembersInjector<LoginService> loginServiceMembersInjector;

  public LoginService_Factory(MembersInjector<LoginService> loginServiceMembersInjector) {
    this.loginServiceMembersInjector = loginServiceMembersInjector;
  }

  @Override
  public LoginService get() {
    return MembersInjectors.injectMembers(loginServiceMembersInjector, new LoginService());
  }

  public static Factory<LoginService> create(MembersInjector<LoginService> loginServiceMembersInjector) {
    return new LoginService_Factory(loginServiceMembersInjector);
  }
}
