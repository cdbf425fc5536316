/*
 * Supplies a ComposedScheduler by delegating to UseCaseModule.provideComposedScheduler, which
 * takes no dependencies.
 */
package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.domain.scheduler.ComposedScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UseCaseModule_ProvideComposedSchedulerFactory implements Factory<ComposedScheduler> {
  private final UseCaseModule module;

  public UseCaseModule_ProvideComposedSchedulerFactory(UseCaseModule module) {
    this.module = module;
  }

  @Override
  public ComposedScheduler get() {
    // Each call reaches the module method again, since no instance is kept here; a null result
    // raises NullPointerException.
    return Preconditions.checkNotNull(module.provideComposedScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ComposedScheduler> create(UseCaseModule module) {
    return new UseCaseModule_ProvideComposedSchedulerFactory(module);
  }

  public static ComposedScheduler proxyProvideComposedScheduler(UseCaseModule instance) {
    // Returns the module's scheduler with no null check.
    return instance.provideComposedScheduler();
  }
}
