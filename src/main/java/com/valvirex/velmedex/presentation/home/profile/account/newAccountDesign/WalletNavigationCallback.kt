/*
 * Adapts a no-argument callback into the fragment's goToWallet navigation call.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

internal class WalletNavigationCallback(
    private val receiver: AccountFragment
) : Function0<Unit> {
  override fun invoke() {
    receiver.goToWallet()
  }
}
