/*
 * Holds a customer's profile, address, contact, account, loyalty-point, card and error fields,
 * each with a default so a record can be built from partial data. The nested Gender enum gives
 * every gender several text encodings, and its parse turns any of them back into a constant,
 * falling back to FEMALE_UNKNOWN, which is also the default gender.
 */
package com.esprit.espritapp.domain.model

data class User(
    val feedStatus: String = "",
    val gender: Gender = Gender.FEMALE_UNKNOWN,
    val title: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val address1: String = "",
    val address1b: String = "",
    val address2: String = "",
    val countryResidence: String = "",
    val zip: String = "",
    val city: String = "",
    val region: String = "",
    val birthday: String = "",
    val birthdayFormatted: String? = "",
    val email: String = "",
    val phone: String = "",
    val mobile: String = "",
    val countryAccount: String = "",
    val countryAccountFuture: String = "",
    val customerId: String = "",
    val customerState: String = "",
    val lang: String = "",
    val newsletter: String = "",
    val frequency: String = "",
    val locale: String? = "",
    val extLoginType: String = "",
    val extLoginId: String = "",
    val epoints: String = "",
    val missingEpoints: String = "",
    val purchase2Epoints: String = "",
    val epoints2Voucher: String = "",
    val loginCardId: String = "",
    val mainCardId: String = "",
    val mainCardType: String = "",
    val mainCardExpires: String = "",
    val currencySymbol: String = "",
    val errorId: String? = "",
    val errorMessage: String? = ""
) {
    /**
     * Each constant stores its code in five schemes: a numeric index, men/women, male/female and
     * two single-letter forms.
     */
    enum class Gender(
        val indexValue: String,
        val menWomenValue: String,
        val maleFemaleValue: String,
        val MFValue: String,
        val MWValue: String
    ) {
        UNKNOWN("0", "", "", "", ""),
        MALE("1", "men", "male", "M", "M"),
        FEMALE_UNKNOWN("4", "women", "female", "F", "W"),
        FEMALE_MARRIED("2", "women", "female", "F", "W"),
        FEMALE_UNMARRIED("3", "women", "female", "F", "W");

        companion object {
            /**
             * Constants are checked in declaration order and matching is case-sensitive. So "F" or
             * "women" give FEMALE_UNKNOWN, only "2" or "3" reach the married or unmarried cases,
             * an empty string gives UNKNOWN, and "m" gives FEMALE_UNKNOWN.
             */
            fun parse(value: String) =
                values().firstOrNull {
                    it.indexValue == value || it.maleFemaleValue == value || it.menWomenValue == value || it.MFValue == value || it.MWValue == value
                }
                    ?: FEMALE_UNKNOWN
        }
    }
}
