package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

/**
 * Adapts a no-argument callback into a call to the fragment's goToEarnAndRedeem navigation.
 */
internal class EarnAndRedeemNavigationCallback(
    private val receiver: AccountFragment
) : Function0<Unit> {
  override fun invoke() {
    receiver.goToEarnAndRedeem()
  }
}
