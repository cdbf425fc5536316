/*
 * Adapts MainActivityModule.provideBackstackManager to a Factory. Each get() fetches a
 * FragmentManager from its provider, passes it to the module and throws if the module returns
 * null. create and the proxy method offer the same call; the proxy takes an already obtained
 * FragmentManager and does no null check.
 */
package com.esprit.espritapp.presentation.di.mainactivity;

import android.support.v4.app.FragmentManager;

import com.esprit.espritapp.presentation.navigation.BackstackManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityModule_ProvideBackstackManagerFactory implements Factory<BackstackManager> {
  private final MainActivityModule module;
  private final Provider<FragmentManager> fragmentManagerProvider;

  public MainActivityModule_ProvideBackstackManagerFactory(
      MainActivityModule module, Provider<FragmentManager> fragmentManagerProvider) {
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public BackstackManager get() {
    // A new BackstackManager comes back on every call, because the module constructs one each time
    // and this class caches nothing.
    BackstackManager provided = module.provideBackstackManager(fragmentManagerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BackstackManager> create(
      MainActivityModule module, Provider<FragmentManager> fragmentManagerProvider) {
    return new MainActivityModule_ProvideBackstackManagerFactory(module, fragmentManagerProvider);
  }

  public static BackstackManager proxyProvideBackstackManager(
      MainActivityModule module, FragmentManager fragmentManager) {
    return module.provideBackstackManager(fragmentManager);
  }
}
