/*
 * Hands a tracking URL string to the fragment's onTrackOrderPurchaseHistoryClicked handler,
 * unchanged.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

internal class TrackOrderPurchaseHistoryCallback(
    private val receiver: AccountFragment
) : Function1<String, Unit> {
  override fun invoke(trackingUrl: String) {
    receiver.onTrackOrderPurchaseHistoryClicked(trackingUrl)
  }
}
