/*
 * Forwards a wallet action code and the possibly null WalletItem to the fragment's two-argument
 * onItemClick overload.
 */
package com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign

import com.valvirex.velmedex.presentation.home.shared.WalletItem

internal class WalletItemClickCallback(
    private val receiver: AccountFragment
) : Function2<Int, WalletItem?, Unit> {
  override fun invoke(action: Int, item: WalletItem?) {
    receiver.onItemClick(action, item)
  }
}
