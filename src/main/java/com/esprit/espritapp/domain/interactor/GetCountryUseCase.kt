/*
 * Emits the user's country as read from the user repository.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleEmptyUseCase
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler
import io.reactivex.Single

/**
 * Gets the user's country
 */
class GetCountryUseCase(scheduler: ComposedScheduler, private val userRepository: UserRepository) : SingleEmptyUseCase<String>(scheduler) {
  /**
   * defer reads userRepository.country at each subscription rather than when the Single is built,
   * so a later change is picked up.
   */
  override fun buildUseCaseObservable(): Single<String> = Single.defer { Single.just(userRepository.country) }
}
