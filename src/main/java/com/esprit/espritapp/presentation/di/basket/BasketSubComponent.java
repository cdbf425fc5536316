/*
 * Dagger subcomponent in the BasketScope that uses BasketModule's bindings to fill the injected
 * members of BasketContainerActivity and BasketFragment.
 */
package com.esprit.espritapp.presentation.di.basket;

import com.esprit.espritapp.presentation.di.scope.BasketScope;
import com.esprit.espritapp.presentation.view.basket.BasketContainerActivity;
import com.esprit.espritapp.presentation.view.basket.BasketFragment;

import dagger.Subcomponent;

@BasketScope
@Subcomponent(modules = BasketModule.class)
public interface BasketSubComponent {
    void inject(BasketContainerActivity activity);
    void inject(BasketFragment fragment);
}
