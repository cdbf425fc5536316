/*
 * Exposes the activity held by a MainActivityModule as a Factory with no dependencies of its own;
 * get() returns the stored reference and never creates a new object.
 */
package com.esprit.espritapp.presentation.di.mainactivity;

import com.esprit.espritapp.MainActivity;

import dagger.internal.Factory;

public final class MainActivityModule_ProvideMainActivityFactory implements Factory<MainActivity> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideMainActivityFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public MainActivity get() {
    MainActivity provided = module.provideMainActivity();
    // The module's constructor rejects null and its field is final, so this check does not fire
    // for a module built through that constructor.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MainActivity> create(MainActivityModule module) {
    return new MainActivityModule_ProvideMainActivityFactory(module);
  }

  public static MainActivity proxyProvideMainActivity(MainActivityModule module) {
    return module.provideMainActivity();
  }
}
