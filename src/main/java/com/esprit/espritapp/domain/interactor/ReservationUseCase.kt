/*
 * Makes a store reservation as a SingleUseCase. It combines the user details held by the user
 * repository with the article and store details of a ReservationUseCaseModel, and sends all
 * sixteen values to the reservation repository in one call.
 */
package com.esprit.espritapp.domain.interactor

import com.esprit.espritapp.domain.interactor.base.SingleUseCase
import com.esprit.espritapp.domain.model.Reservation
import com.esprit.espritapp.domain.model.User
import com.esprit.espritapp.domain.model.usecase.ReservationUseCaseModel
import com.esprit.espritapp.domain.repository.ReservationRepository
import com.esprit.espritapp.domain.repository.UserRepository
import com.esprit.espritapp.domain.scheduler.ComposedScheduler

import io.reactivex.Single

class ReservationUseCase constructor(
    scheduler: ComposedScheduler,
    private val reservationRepository: ReservationRepository,
    private val userRepository: UserRepository
) : SingleUseCase<ReservationUseCaseModel, Reservation>(scheduler) {

    override fun buildUseCaseObservable(reservationUseCaseModel: ReservationUseCaseModel): Single<Reservation> {
        // Only MALE picks maleTitle, and every other gender value falls back to femaleTitle.
        val title = when (userRepository.gender) {
            User.Gender.MALE -> reservationUseCaseModel.maleTitle
            else -> reservationUseCaseModel.femaleTitle
        }
        // The arguments are positional, so their order must match the repository's signature. The
        // user fields come first with the title in third place, followed by the model's price, EAN
        // and store fields.
        return reservationRepository.makeReservation(
            userRepository.city,
            userRepository.firstname,
            title,
            userRepository.lastname,
            userRepository.address,
            userRepository.zipcode,
            userRepository.email,
            userRepository.customerId,
            reservationUseCaseModel.price,
            reservationUseCaseModel.ean,
            reservationUseCaseModel.storeAddress,
            reservationUseCaseModel.storeCity,
            reservationUseCaseModel.storeEspritLocationId,
            reservationUseCaseModel.storePostcode,
            reservationUseCaseModel.storeName,
            reservationUseCaseModel.additionalArticlesInfo
        )
    }
}
