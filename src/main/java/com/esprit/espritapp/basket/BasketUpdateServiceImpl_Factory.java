/*
 * Dagger factory that calls the constructor with whatever the provider returns. Its get() builds a
 * new BasketUpdateServiceImpl on each call and does not cache instances.
 */
package com.esprit.espritapp.basket;

import com.esprit.espritapp.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasketUpdateServiceImpl_Factory implements Factory<BasketUpdateServiceImpl>
{
	private final Provider<UserRepository> userRepositoryProvider;

	public BasketUpdateServiceImpl_Factory(Provider<UserRepository> userRepositoryProvider)
	{
		this.userRepositoryProvider = userRepositoryProvider;
	}

	@Override
	public BasketUpdateServiceImpl get()
	{
		return new BasketUpdateServiceImpl(userRepositoryProvider.get());
	}

	/**
	 * Static entry point that wraps the given provider in a new factory.
	 */
	public static Factory<BasketUpdateServiceImpl> create(Provider<UserRepository> userRepositoryProvider)
	{
		return new BasketUpdateServiceImpl_Factory(userRepositoryProvider);
	}
}
