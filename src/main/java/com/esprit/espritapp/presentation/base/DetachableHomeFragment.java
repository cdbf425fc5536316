/*
 * Fragment base that takes its host activity only when the attached context implements
 * HomeActivityInterface. It refuses to hand out the main-activity subcomponent, so subclasses must
 * perform their own injection. Any code path that asks for that subcomponent fails at runtime with
 * an IllegalStateException naming the concrete fragment class.
 */
package com.esprit.espritapp.presentation.base;

import android.content.Context;

import com.esprit.espritapp.HomeActivityInterface;
import com.esprit.espritapp.presentation.di.mainactivity.MainActivitySubComponent;

public abstract class DetachableHomeFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseHomeFragment<V, P> {

    @Override protected void bindHomeActivity(final Context context) {

        // A context of any other type is ignored, which leaves the home activity unset instead of
        // failing during binding.
        if(context instanceof HomeActivityInterface) {
            setHomeActivity( (HomeActivityInterface) context);
        }
    }

    @Override protected MainActivitySubComponent getMainActivitySubComponent() {
        // The message uses the runtime subclass name, so the failure points at the fragment that
        // still needs its own injection.
        throw new IllegalStateException(
                "DetachableHomeFragment is detached from MainActivity, injection must be handled by " + getClass()
                        .getSimpleName());
    }
}
