/*
 * Holds a user profile as deserialized by Gson and turns it into the domain User model. Each
 * @SerializedName annotation ties a snake_case JSON key to a camelCase Kotlin property, so the
 * property names can change without touching the JSON contract. The same shape also carries an
 * error payload, through the nullable errorId and errorMessage fields. Callers get a User through
 * map(), which copies the parsed fields across.
 */
package com.esprit.espritapp.data.model.entity

import com.esprit.espritapp.data.model.mapper.Mappable
import com.esprit.espritapp.domain.model.User
import com.google.gson.annotations.SerializedName

/**
 * Only birthdayFormatted, locale, errorId and errorMessage are declared nullable, so only those
 * keys are modelled as optional here. Every other field is typed as a non-null String. The JSON
 * keys "id" and "message" feed errorId and errorMessage, so a body that carries an error object
 * can be read into this class.
 */
data class UserEntity (
    @SerializedName("feed_status") val feedStatus: String,
    @SerializedName("gender") val gender: String,
    @SerializedName("title") val title: String,
    @SerializedName("firstname") val firstName: String,
    @SerializedName("lastname") val lastName: String,
    @SerializedName("address1") val address1: String,
    @SerializedName("address1b") val address1b: String,
    @SerializedName("address2") val address2: String,
    @SerializedName("country_residence") val countryResidence: String,
    @SerializedName("zip") val zip: String,
    @SerializedName("city") val city: String,
    @SerializedName("region") val region: String,
    @SerializedName("birthday") val birthday: String,
    @SerializedName("birthday_formatted") val birthdayFormatted: String?,
    @SerializedName("email") val email: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("mobile") val mobile: String,
    @SerializedName("country_account") val countryAccount: String,
    @SerializedName("country_account_future") val countryAccountFuture: String,
    @SerializedName("customer_id") val customerId: String,
    @SerializedName("customer_state") val customerState: String,
    @SerializedName("lang") val lang: String,
    @SerializedName("newsletter") val newsletter: String,
    @SerializedName("frequency") val frequency: String,
    @SerializedName("locale") val locale: String?,
    @SerializedName("extlogintype") val extLoginType: String,
    @SerializedName("extloginid") val extLoginId: String,
    @SerializedName("epoints") val epoints: String,
    @SerializedName("missing_epoints") val missingEpoints: String,
    @SerializedName("purchase2epoints") val purchase2Epoints: String,
    @SerializedName("epoints2voucher") val epoints2Voucher: String,
    @SerializedName("login_card_id") val loginCardId: String,
    @SerializedName("main_card_id") val mainCardId: String,
    @SerializedName("main_card_type") val mainCardType: String,
    @SerializedName("main_card_expires") val mainCardExpires: String,
    @SerializedName("currency_symbol") val currencySymbol: String,
    @SerializedName("id") val errorId: String?,
    @SerializedName("message") val errorMessage: String?
) : Mappable<User> {

    // Builds the domain object by passing each property to the User argument of the same name.
    // Gender is the only field whose type changes: it goes through User.Gender.parse instead of
    // staying a raw string.
    override fun map(): User {
        // Named arguments keep each value bound to its parameter by name, so reordering User's
        // constructor parameters cannot silently swap two String fields.
        return User(
            feedStatus = feedStatus,
            gender = User.Gender.parse(gender),
            title = title,
            firstName = firstName,
            lastName = lastName,
            address1 = address1,
            address1b = address1b,
            address2 = address2,
            countryResidence = countryResidence,
            zip = zip,
            city = city,
            region = region,
            birthday = birthday,
            birthdayFormatted = birthdayFormatted,
            email = email,
            phone = phone,
            mobile = mobile,
            countryAccount = countryAccount,
            countryAccountFuture = countryAccountFuture,
            customerId = customerId,
            customerState = customerState,
            lang = lang,
            newsletter = newsletter,
            frequency = frequency,
            locale = locale,
            extLoginType = extLoginType,
            extLoginId = extLoginId,
            epoints = epoints,
            missingEpoints = missingEpoints,
            purchase2Epoints = purchase2Epoints,
            epoints2Voucher = epoints2Voucher,
            loginCardId = loginCardId,
            mainCardId = mainCardId,
            mainCardType = mainCardType,
            mainCardExpires = mainCardExpires,
            currencySymbol = currencySymbol,
            errorId = errorId,
            errorMessage = errorMessage
        )
    }
}
