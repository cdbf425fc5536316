/*
 * Holds the eighteen string values of a JSON payload for a country and turns them into the domain
 * CountryUrls object. Moshi reads the JSON into this entity. Each @Json annotation binds a JSON
 * key, such as myOrdersURL or helpPath, to a shorter Kotlin property, and map then copies every
 * property across under the same name. No property is nullable and none has a default, so a
 * payload must carry all eighteen keys with non-null values.
 */
package com.esprit.espritapp.data.model.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.CountryUrls
import com.esprit.espritapp.data.model.mapper.Mappable

@JsonClass(generateAdapter = true)
data class CountryUrlCollectionEntity(
    @Json(name = "myOrdersURL")
    val myOrders: String,
    @Json(name = "myDataURL")
    val myData: String,
    @Json(name = "newsletter")
    val newsletter: String,
    @Json(name = "startPageFemaleURL")
    val startPageFemale: String,
    @Json(name = "startPageMaleURL")
    val startPageMale: String,
    @Json(name = "imprint")
    val imprint: String,
    @Json(name = "dataPrivacy")
    val dataPrivacy: String,
    @Json(name = "withdrawal")
    val withdrawal: String,
    @Json(name = "helpPath")
    val help: String,
    @Json(name = "termsAndConditions")
    val termsAndConditions: String,
    @Json(name = "freeRegistration")
    val freeRegistration: String,
    @Json(name = "standardShipping")
    val standardShipping: String,
    @Json(name = "feedbackFormPath")
    val feedbackForm: String,
    @Json(name = "checkoutLoginURL")
    val checkoutLogin: String,
    @Json(name = "checkoutWithoutLoginURL")
    val checkoutWithoutLogin: String,
    @Json(name = "sessionURL")
    val session: String,
    @Json(name = "contactFormPath")
    val contactForm: String,
    @Json(name = "accountDeletionURL")
    val accountDeletionUrl: String,
): Mappable<CountryUrls> {

    /**
     * Copies field by field through named arguments, so the parameter order of CountryUrls does
     * not matter, but a property added to either class has to be added here as well. No value is
     * checked or changed, so empty strings pass straight through.
     */
    override fun map() =
        CountryUrls(
            myOrders = myOrders,
            myData = myData,
            newsletter = newsletter,
            startPageFemale = startPageFemale,
            startPageMale = startPageMale,
            imprint = imprint,
            dataPrivacy = dataPrivacy,
            withdrawal = withdrawal,
            help = help,
            termsAndConditions = termsAndConditions,
            freeRegistration = freeRegistration,
            standardShipping = standardShipping,
            feedbackForm = feedbackForm,
            checkoutLogin = checkoutLogin,
            checkoutWithoutLogin = checkoutWithoutLogin,
            session = session,
            contactForm = contactForm,
            accountDeletionUrl = accountDeletionUrl
        )
}
