/*
 * Keeps the basket item count in a BehaviorSubject seeded from UserRepository, so each subscriber
 * gets the latest count at once and then every later update. updateBasket stores the count in the
 * repository before emitting it, which keeps the repository and the stream in step.
 */
package com.esprit.espritapp.basket;

import com.esprit.espritapp.domain.repository.UserRepository;
import com.esprit.espritapp.domain.service.BasketUpdateService;

import dagger.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BasketUpdateServiceImpl implements BasketUpdateService
{
	private final BehaviorSubject<Integer>     mSubject;
	private final UserRepository mUserRepository;

	@Inject
	public BasketUpdateServiceImpl(UserRepository userRepository)
	{
		mUserRepository = Preconditions.checkNotNull(userRepository);
		mSubject = BehaviorSubject.create();
		// Seeding in the constructor means the first subscriber never waits for an update call to
		// get a value.
		mSubject.onNext(mUserRepository.getBasketCount());
	}

	@Override
	public void updateBasket(int basketCount)
	{
		mUserRepository.setBasketCount(basketCount);
		mSubject.onNext(basketCount);
	}

	@Override
	public Observable<Integer> getBasketUpdatedObservable()
	{
		return mSubject;
	}
}
