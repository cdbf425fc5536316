/*
 * Two newsletter sign-up calls returning Completables, so callers only see success or error.
 */
package com.esprit.espritapp.domain.repository

import com.esprit.espritapp.domain.model.User
import io.reactivex.Completable

interface NewsletterRepository {

    fun registerToBiSNewsletter(mail: String,
                                country: String,
                                language: String): Completable

    /**
     * Every parameter except isAsiaPacific is nullable, unlike registerToBiSNewsletter, whose
     * parameters are all non-null.
     */
    fun registerToNewsletter(username: String?, password: String?,
                             isoCode: String?, gender: User.Gender?,
                             mail: String?,
                             isAsiaPacific: Boolean): Completable

}
