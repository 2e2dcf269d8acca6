/*
 * Forwards an offer click, given as UPC and offer id strings, to the fragment's onMtlOfferClick
 * through a two-String callback.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class MtlOfferClickReference(
    private val receiver: MyBagNorthStarFragment,
) : (String, String) -> Unit {
    fun handleMtlOfferClick(upc: String, offerId: String) {
        receiver.onMtlOfferClick(upc, offerId)
    }

    override fun invoke(upc: String, offerId: String) {
        handleMtlOfferClick(upc, offerId)
    }
}
