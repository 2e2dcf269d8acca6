/*
 * Turns a no-argument click into a call to onViewAllPurchaseHistoryClicked on the fragment.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

internal class ViewAllPurchaseHistoryCallback(
    private val receiver: AccountFragment
) : Function0<Unit> {
  override fun invoke() {
    receiver.onViewAllPurchaseHistoryClicked()
  }
}
