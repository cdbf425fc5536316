/*
 * Dagger subcomponent, limited to a fragment's scope, that uses StartPageModule to fill the
 * injected fields of a StartPageFragment.
 */
package com.esprit.espritapp.presentation.di.startpage;

import com.esprit.espritapp.presentation.di.scope.FragmentScope;
import com.esprit.espritapp.presentation.view.startpage.StartPageFragment;

import dagger.Subcomponent;

@FragmentScope
@Subcomponent(modules = StartPageModule.class)
public interface StartPageComponent {

    void inject(StartPageFragment fragment);
}
