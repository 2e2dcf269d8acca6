package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

/**
 * Forwards the single string argument to onTrackOrderPurchaseHistoryClicked on the held fragment.
 */
internal class TrackOrderPurchaseHistoryCallback(
    private val receiver: AccountFragment
) : Function1<String, Unit> {
  override fun invoke(p1: String) {
    receiver.onTrackOrderPurchaseHistoryClicked(p1)
  }
}
