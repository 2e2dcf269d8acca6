/*
 * Declares the wallet screen's operations: suspending wallet and card operations, plus
 * non-suspending analytics tracking, dialog and message display. Seven of the nine suspending
 * members take the WalletManager to run against; loadWallet and switchBrand take none. Callers
 * must invoke the suspending members from a coroutine.
 */
package app.wallet.ui

import wallet.service.WalletManager

interface WalletActions {

    suspend fun refreshWallet(walletUseCase: WalletManager)

    suspend fun addWalletCard(walletUseCase: WalletManager)

    suspend fun loadWallet()

    suspend fun saveWalletCard(walletUseCase: WalletManager)

    suspend fun updateWalletCard(walletUseCase: WalletManager)

    suspend fun deleteWalletCard(walletUseCase: WalletManager)

    suspend fun removeWalletCard(walletUseCase: WalletManager)

    suspend fun setDefaultWalletCard(walletUseCase: WalletManager)

    fun trackPageView(pageType: String, pageName: String)

    fun trackPageEvent(pageType: String, pageName: String)

    fun dismissDialog()

    fun showMessage(action: Int)

    fun showErrorDialog(action: Int)

    fun showSnackbarMessage(action: Int)

    suspend fun switchBrand(brand: String)
}
