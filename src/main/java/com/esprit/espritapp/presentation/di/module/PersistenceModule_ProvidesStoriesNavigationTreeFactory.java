/*
 * Supplies a StoriesNavigationTree by calling PersistenceModule.providesStoriesNavigationTree on
 * each get() call; no instance is held here.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.data.persistence.StoriesNavigationTree;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersistenceModule_ProvidesStoriesNavigationTreeFactory
    implements Factory<StoriesNavigationTree> {
  private final PersistenceModule module;

  public PersistenceModule_ProvidesStoriesNavigationTreeFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public StoriesNavigationTree get() {
    // If the module returns null, this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.providesStoriesNavigationTree(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StoriesNavigationTree> create(PersistenceModule module) {
    return new PersistenceModule_ProvidesStoriesNavigationTreeFactory(module);
  }

  /** Proxies {@link PersistenceModule#providesStoriesNavigationTree()}. */
  public static StoriesNavigationTree proxyProvidesStoriesNavigationTree(
      PersistenceModule instance) {
    // Returns the module's result as is, without the null check that get() performs.
    return instance.providesStoriesNavigationTree();
  }
}
