package com.esprit.espritapp.presentation.di.module;

import android.content.Context;

import com.esprit.espritapp.presentation.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;
import dagger.internal.Preconditions;

/**
 * A module to wrap the Activity state and expose it to the graph.
 */
@Module
public class ActivityModule {

    /**
     * Held for the module's lifetime and handed out as-is. Activity-scoped bindings that keep it
     * are tied to this activity's lifetime, not the application's.
     */
    private final Context mActivityContext;

    public ActivityModule(Context context) {

        // A null context fails here, when the module is built, rather than later when something
        // first asks for the Context.
        mActivityContext = Preconditions.checkNotNull(context);
    }

    /**
     * Expose the activity context to the graph.
     */
    @Provides
    @ActivityScope
    Context provideActivityContext() {

        // An unqualified Context binding, like the one in ApplicationModule. The two modules must
        // sit in different components, or Dagger reports a duplicate Context binding.
        return mActivityContext;
    }
}
