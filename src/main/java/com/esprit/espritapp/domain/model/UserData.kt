/*
 * Holds a user's profile, address, contact, account, points and card values in mutable fields,
 * with derived getters for points as a number, the card type, a reordered birthday and a
 * FriendsCardData. setUserData first resets every field through clearUserData, then copies each
 * one from a User. The getters read the fields at call time, so their results follow the latest
 * setUserData or clearUserData call.
 */
package com.esprit.espritapp.domain.model

class UserData
{
    // The starting values match what clearUserData sets, except that the nullable fields begin as
    // null, while clearUserData sets them to "".
    var gender = User.Gender.FEMALE_UNKNOWN

    var title = ""
    var firstname = ""
    var lastname = ""
    var address1 = ""
    var address1b = ""
    var address2 = ""
    var countryResidence = ""
    var zip = ""
    var city = ""
    var region = ""
    var birthday: String? = null
    var birthdayFormatted: String? = null
    var email = ""
    var phone = ""
    var mobile = ""
    var countryAccount = ""
    var countryAccountFuture = ""
    var customerId = ""
    var customerState = ""
    var lang = ""
    var newsletter = ""
    var frequency = ""
    var locale: String? = null
    var extLoginType = ""
    var extLoginId = ""
    var epoints: String? = null
    var missingEpoints = ""
    var purchase2epoints = ""
    var epoints2voucher = ""
    var loginCardId = ""
    var mainCardId = ""
    var mainCardType: String? = null
    var mainCardExpires = ""
    var currencySymbol = ""

    fun setUserData(user: User)
    {
        clearUserData()

        gender = user.gender
        title = user.title
        firstname = user.firstName
        lastname = user.lastName
        address1 = user.address1
        address1b = user.address1b
        address2 = user.address2
        countryResidence = user.countryResidence
        zip = user.zip
        city = user.city
        region = user.region
        birthday = user.birthday
        birthdayFormatted = user.birthdayFormatted
        email = user.email
        phone = user.phone
        mobile = user.mobile
        countryAccount = user.countryAccount
        countryAccountFuture = user.countryAccountFuture
        customerId = user.customerId
        customerState = user.customerState
        lang = user.lang
        newsletter = user.newsletter
        frequency = user.frequency
        locale = user.locale
        extLoginType = user.extLoginType
        extLoginId = user.extLoginId
        epoints = user.epoints
        missingEpoints = user.missingEpoints
        purchase2epoints = user.purchase2Epoints
        epoints2voucher = user.epoints2Voucher
        loginCardId = user.loginCardId
        mainCardId = user.mainCardId
        mainCardType = user.mainCardType
        mainCardExpires = user.mainCardExpires
        currencySymbol = user.currencySymbol
    }

    // Resets every field to FEMALE_UNKNOWN or "". The nullable fields get "" rather than null, so
    // after this call epointsInt gives 0, friendLevel and birthdayNormalized give "", and
    // friendsCardData's non-null assertions pass.
    fun clearUserData()
    {
        gender = User.Gender.FEMALE_UNKNOWN

        title = ""
        firstname = ""
        lastname = ""
        address1 = ""
        address1b = ""
        address2 = ""
        countryResidence = ""
        zip = ""
        city = ""
        region = ""
        birthday = ""
        birthdayFormatted= ""
        email = ""
        phone = ""
        mobile = ""
        countryAccount = ""
        countryAccountFuture = ""
        customerId = ""
        customerState = ""
        lang = ""
        newsletter = ""
        frequency = ""
        locale = ""
        extLoginType = ""
        extLoginId = ""
        epoints = ""
        missingEpoints = ""
        purchase2epoints = ""
        epoints2voucher = ""
        loginCardId = ""
        mainCardId = ""
        mainCardType = ""
        mainCardExpires = ""
        currencySymbol = ""
    }

    // epoints must be null, "" or a decimal integer string; null and "" give 0. Integer.parseInt
    // throws NumberFormatException on anything else.
    val epointsInt : Int get() = if(!epoints.isNullOrEmpty()) Integer.parseInt(epoints) else 0

    // A null card type reads as "".
    val friendLevel : String get() = mainCardType ?: ""

    // Turns an eight-digit ddMMyyyy birthday into yyyy-MM-dd
    val birthdayNormalized: String
        get()
        {
            // Only the length is checked, not that the characters are digits. For example
            // "24121990" gives "1990-12-24", while null, "2412199" or "1990-12-24" give "".
            if(birthday != null && birthday?.length==8)
            {
                val year = birthday!!.substring(4,8)
                val month = birthday!!.substring(2,4)
                val day = birthday!!.substring(0,2)

                return "$year-$month-$day"
            }
            return ""
        }

    // Needs both mainCardType and epoints to be non-null, or the !! assertions throw
    // NullPointerException. This holds after clearUserData, but not on a fresh instance, and not
    // after setUserData copies a null value from the User. The cardholder name joins firstname and
    // lastname with one space.
    val friendsCardData : FriendsCardData get() =
        FriendsCardData(mainCardType!!, mainCardId, mainCardExpires, "$firstname $lastname", epoints!!)
}
