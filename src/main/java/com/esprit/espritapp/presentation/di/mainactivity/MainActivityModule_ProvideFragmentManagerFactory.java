/*
 * Adapts MainActivityModule.provideFragmentManager to Dagger's Factory interface, so the component
 * can obtain a FragmentManager. Each get call runs the module method again and caches nothing.
 */
package com.esprit.espritapp.presentation.di.mainactivity;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Wraps provideFragmentManager for the component.
 */
public final class MainActivityModule_ProvideFragmentManagerFactory
        implements Factory<FragmentManager> {
    private final MainActivityModule module;

    public MainActivityModule_ProvideFragmentManagerFactory(MainActivityModule module) {
        this.module = module;
    }

    @Override
    public FragmentManager get() {
        // If the module returns null, this throws NullPointerException with the given message
        // instead of injecting null.
        return
                Preconditions.checkNotNull(
                        module.provideFragmentManager(),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FragmentManager> create(MainActivityModule module) {
        return new MainActivityModule_ProvideFragmentManagerFactory(module);
    }

    /**
     * Proxies {@link MainActivityModule#provideFragmentManager()}
     */
    public static FragmentManager proxyProvideFragmentManager(MainActivityModule instance) {
        // Calls the module directly, skipping the null check that get applies.
        return instance.provideFragmentManager();
    }
}
