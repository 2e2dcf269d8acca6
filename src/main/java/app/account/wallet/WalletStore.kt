/*
 * Declares suspending calls that save a WalletResponse, load a Wallet that may be null, and clear
 * what is stored.
 */
package app.account.wallet

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet

interface WalletStore {
    suspend fun saveWallet(wallet: WalletResponse)
    suspend fun loadWallet(): Wallet?
    suspend fun clearWallet()
}
