/*
 * Adapts PersistenceModule.provideLocalconfigSharedPreferences to Dagger's Factory interface. Each
 * get call fetches a Context from contextProvider and passes it to the module, which returns the
 * preferences. This class keeps no reference to those preferences.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps provideLocalconfigSharedPreferences for the component.
 */
public final class PersistenceModule_ProvideLocalconfigSharedPreferencesFactory
        implements Factory<SharedPreferences> {
    private final PersistenceModule module;
    private final Provider<Context> contextProvider;

    public PersistenceModule_ProvideLocalconfigSharedPreferencesFactory(PersistenceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // The context comes from the provider at call time. A null preferences object from the
        // module throws NullPointerException with the message below.
        return
                Preconditions.checkNotNull(
                        module.provideLocalconfigSharedPreferences(contextProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(PersistenceModule module, Provider<Context> contextProvider) {
        return new PersistenceModule_ProvideLocalconfigSharedPreferencesFactory(module, contextProvider);
    }

    /**
     * Proxies {@link PersistenceModule#provideLocalconfigSharedPreferences(Context)}
     */
    public static SharedPreferences proxyProvideLocalconfigSharedPreferences(PersistenceModule instance, Context context) {
        // Passes the given context straight to the module, and unlike get does not check the
        // result for null.
        return instance.provideLocalconfigSharedPreferences(context);
    }
}
