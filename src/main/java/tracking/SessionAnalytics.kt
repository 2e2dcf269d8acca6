package tracking

import app.account.session.AccountSessionCoordinator
import app.account.session.LoggedStatusResolver
import app.keystore.KeyStoreCipher
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import wallet.service.WalletManager

/**
 * Analytics of the session screens (sign in, register, recover password) and of the account state
 * they leave behind; SessionAnalyticsTracker sends them, view models implement it by delegation.
 */
interface SessionAnalytics {
    fun trackAccountData(account: Account, firstName: String, encryptionHelper: KeyStoreCipher)
    fun trackSessionStart()
    suspend fun trackSignInCta(screenType: String?, signedInStatusUseCase: LoggedStatusResolver)
    fun onTabSelected(item: Int?)
    fun trackPageView(pageType: String, pageName: String)
    fun trackPageExit(pageType: String, pageName: String)
    fun trackBrandApp(brandApp: String)
    fun trackBrandPage(brandApp: String, pageName: String)
    fun trackTabChosen(item: Int?, screen: String?)
    fun trackBrandClick(brandApp: String, pageName: String)
    fun trackBrandView(brandApp: String, pageName: String)
    fun trackPageStarted(brandApp: String, pageName: String)
    suspend fun trackNoBiometric(accountUseCase: AccountSessionCoordinator)
    fun trackPageEnd(pageType: String, pageName: String)
    fun trackDismiss()
    suspend fun trackWalletStatus(walletUseCase: WalletManager)
}
