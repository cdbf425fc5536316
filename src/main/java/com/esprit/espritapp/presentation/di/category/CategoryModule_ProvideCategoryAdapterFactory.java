/*
 * Factory that builds a CategoryAdapter through CategoryModule.provideCategoryAdapter. On each
 * get() call it pulls the child FragmentManager from its provider. If the module returns null, it
 * throws a NullPointerException carrying the message shown.
 */
package com.esprit.espritapp.presentation.di.category;

import android.support.v4.app.FragmentManager;

import com.esprit.espritapp.presentation.view.category.CategoryAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CategoryModule_ProvideCategoryAdapterFactory implements Factory<CategoryAdapter> {
  private final CategoryModule module;

  private final Provider<FragmentManager> fragmentManagerProvider;

  public CategoryModule_ProvideCategoryAdapterFactory(CategoryModule module, Provider<FragmentManager> fragmentManagerProvider) {  
    this.module = module;
    this.fragmentManagerProvider = fragmentManagerProvider;
  }

  @Override
  public CategoryAdapter get() {    
    // The provider is queried before the module is called, so a failure there means no adapter is
    // built.
    return Preconditions.checkNotNull(
        module.provideCategoryAdapter(fragmentManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryAdapter> create(CategoryModule module, Provider<FragmentManager> fragmentManagerProvider) {    
    return new CategoryModule_ProvideCategoryAdapterFactory(module, fragmentManagerProvider);
  }

  /** Proxies {@link CategoryModule#provideCategoryAdapter(FragmentManager)}. */
  public static CategoryAdapter proxyProvideCategoryAdapter(CategoryModule instance, FragmentManager childFragmentManager) {    
    // Calls the module directly with a manager the caller already holds; no null check is made
    // here.
    return instance.provideCategoryAdapter(childFragmentManager);
  }
}
