package com.esprit.espritapp.presentation.di.module;

import com.esprit.espritapp.basket.BasketUpdateServiceImpl;
import com.esprit.espritapp.domain.service.BasketUpdateService;

import dagger.Binds;
import dagger.Module;

/**
 * A module to Bind BasketUpdateService interface with its implementation to the graph.
 */
@Module
public abstract class BasketUpdateServiceModule {

    @Binds
    public abstract BasketUpdateService bindOAuthRepository(BasketUpdateServiceImpl basketUpdateService);
}
