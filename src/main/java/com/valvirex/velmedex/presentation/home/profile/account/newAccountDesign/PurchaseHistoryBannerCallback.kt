/*
 * Forwards a banner click's order id and purchase type, in that order, to the fragment's
 * onPurchaseHistoryBannerClicked handler.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

internal class PurchaseHistoryBannerCallback(
    private val receiver: AccountFragment
) : Function2<String, String, Unit> {
  override fun invoke(orderId: String, orderPurchaseType: String) {
    receiver.onPurchaseHistoryBannerClicked(orderId, orderPurchaseType)
  }
}
