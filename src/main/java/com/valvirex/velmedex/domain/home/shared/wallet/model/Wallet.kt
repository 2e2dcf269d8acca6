/*
 * Holds a wallet snapshot of user, offers, cards and loyalty data plus flags, and derives two
 * checks from these fields.
 */
package com.valvirex.velmedex.domain.home.shared.wallet.model

data class Wallet(
    val user: UserWallet,
    val offers: List<OffersWallet>,
    val cards: List<CardWallet>,
    val mtl: MultiTenderLoyalty,
    val hasCustomerValue: Boolean,
    val hasOffers: Boolean,
    val hasCards: Boolean,
    @Deprecated("")
    val hasMtl: Boolean?,
    val lastPullDate: Long,
) {
    /**
     * True only when tier status exists and its tier is non-null.
     */
    fun isLoyaltyMember(): Boolean {
        return mtl.tierStatus?.tier != null
    }

    /**
     * Returns false whenever hasCards is false, even if cards is non-empty; otherwise true if any
     * card's brand equals brandCardId.
     */
    fun hasCreditCardCurrentBrand(brandCardId: String, ): Boolean {
        var hasCreditCard = false

        if (hasCards){
            cards.forEach {
                if (it.brand == brandCardId){
                    hasCreditCard = true
                }
            }
        }
        return hasCreditCard
    }
}
