package com.esprit.espritapp.domain.model

/**
 * @param mainCardType The Card's Type. "P".."Platinum", "G".."Gold", "R".."Red"
 * @param memberName The member name as plain text.
 * @param ePoints How many ePoints the card currently carries as plain text.
 */
data class FriendsCardData(
    val mainCardType: String,
    val mainCardId: String,
    val mainCardExpires: String,
    val memberName: String,
    val ePoints: String
) {

    /**
     * Exact, case-sensitive code match; "R" and any other code leave both isPlatinum and isGold
     * false.
     */
    val isPlatinum
        get() = mainCardType == CARD_PLATINUM

    val isGold
        get() = mainCardType == CARD_GOLD

    companion object {
        private const val CARD_PLATINUM = "P"
        private const val CARD_GOLD = "G"
        private const val CARD_RED = "R"
    }
}
