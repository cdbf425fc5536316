/*
 * Factory that returns the child FragmentManager of the fragment held by the given CategoryModule.
 * It throws a NullPointerException with a message if the module yields null.
 */
package com.esprit.espritapp.presentation.di.category;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryModule_ProvideChildFragmentManagerFactory implements Factory<FragmentManager> {
  private final CategoryModule module;

  public CategoryModule_ProvideChildFragmentManagerFactory(CategoryModule module) {  
    this.module = module;
  }

  @Override
  public FragmentManager get() {    
    // Each call goes back to the module, which reads the stored fragment's child manager at that
    // moment.
    return Preconditions.checkNotNull(
        module.provideChildFragmentManager(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentManager> create(CategoryModule module) {    
    return new CategoryModule_ProvideChildFragmentManagerFactory(module);
  }

  /** Proxies {@link CategoryModule#provideChildFragmentManager()}. */
  public static FragmentManager proxyProvideChildFragmentManager(CategoryModule instance) {    
    return instance.provideChildFragmentManager();
  }
}
