/*
 * Passes a legal info click to the fragment's onBonusCashLegalInfoClick with the title, content
 * and isMultiLayerAbuse flag in the same order, exposing that handler as a three-argument
 * callback.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar

internal class LegalInfoClickReference(
    private val receiver: MyBagNorthStarFragment,
) : (String, String, Boolean) -> Unit {
    fun handleLegalInfoClick(elemTitle: String, content: String, isMultiLayerAbuse: Boolean) {
        receiver.onBonusCashLegalInfoClick(elemTitle, content, isMultiLayerAbuse)
    }

    override fun invoke(elemTitle: String, content: String, isMultiLayerAbuse: Boolean) {
        handleLegalInfoClick(elemTitle, content, isMultiLayerAbuse)
    }
}
