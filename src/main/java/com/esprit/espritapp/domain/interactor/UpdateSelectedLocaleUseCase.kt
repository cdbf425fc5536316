/*
 * Saves a chosen locale as one deferred Completable that does nothing until subscribed. It then
 * flags the locale data for update and writes country, language and shopping preference to the
 * user repository. Last, it looks up and stores the matching locale item as country data.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.CompletableUseCase
import com.esprit.espritapp.domain.model.usecase.UpdateSelectedLocaleUseCaseModel
import com.esprit.espritapp.domain.repository.LocaleDataRepository
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Completable

class UpdateSelectedLocaleUseCase(
    scheduler: ComposedScheduler,
    private val localeDataRepository: LocaleDataRepository,
    private val userRepository: UserRepository
) : CompletableUseCase<UpdateSelectedLocaleUseCaseModel>(scheduler) {

    override fun buildUseCaseObservable(param: UpdateSelectedLocaleUseCaseModel) =
        Completable.defer {
            Completable.fromAction {
                localeDataRepository.markForUpdate(param.needsUpdate)
                userRepository.country = param.countryCode
                userRepository.language = param.languageCode
                userRepository.shoppingPreference = param.shoppingPreference
                // Runs after country and language are set, passing the same codes in
                // language-then-country order.
                userRepository.countryData = localeDataRepository.getLocaleItem(param.languageCode, param.countryCode)
            }
        }
}
