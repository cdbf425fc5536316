/*
 * Adapts ApplicationModule.providesPicasso to Dagger's Factory interface. Each get call first
 * takes a Context from contextProvider and then passes it to the module. No Picasso instance is
 * kept in this class.
 */
package com.esprit.espritapp.presentation.di.module;

import android.content.Context;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps providesPicasso for the component.
 */
public final class ApplicationModule_ProvidesPicassoFactory
        implements Factory<Picasso> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;

    public ApplicationModule_ProvidesPicassoFactory(ApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Picasso get() {
        // The context is fetched at the moment of the call, not when the factory is created. A
        // null result from the module throws NullPointerException.
        return
                Preconditions.checkNotNull(
                        module.providesPicasso(contextProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Picasso> create(ApplicationModule module, Provider<Context> contextProvider) {
        return new ApplicationModule_ProvidesPicassoFactory(module, contextProvider);
    }

    /**
     * Proxies {@link ApplicationModule#providesPicasso(Context)}
     */
    public static Picasso proxyProvidesPicasso(ApplicationModule instance, Context context) {
        // Uses the given context directly and does no null check on the result.
        return instance.providesPicasso(context);
    }
}
