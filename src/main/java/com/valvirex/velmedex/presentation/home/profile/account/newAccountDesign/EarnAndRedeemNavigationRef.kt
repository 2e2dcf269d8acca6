package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

/**
 * Turns a parameterless invocation into AccountFragment's goToEarnAndRedeem navigation call.
 */
internal class EarnAndRedeemNavigationRef(
    private val receiver: AccountFragment
) : Function0<Unit> {
  override fun invoke() {
    receiver.goToEarnAndRedeem()
  }
}
