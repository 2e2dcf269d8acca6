/*
 * Turns sign-in, registration, tab and biometric interactions into calls on one AnalyticsStorage.
 * Actions go through logEvent, screens through logView, and account and status variables through
 * savePersistentData. The suspend methods first query a LoggedStatusResolver or WalletManager to
 * build labels, so they must run inside a coroutine. Signed-in state is reduced to "Guest" or
 * "Return", and a wallet tier is capitalized or replaced by "unknown". No state is kept between
 * calls.
 */
package com.valvirex.velmedex.presentation.session.profile

import app.account.session.AccountSessionCoordinator
import app.account.session.LoggedStatusResolver
import app.analytics.storage.AnalyticsStorage
import analytics.events2.BiometricAnalyticsEvent
import com.valvirex.velmedex.domain.home.profile.account.model.Account
import com.valvirex.velmedex.domain.home.account.model.AccountLoggedStatus
import com.valvirex.velmedex.domain.home.shared.wallet.model.Wallet
import customer.CustomerIdentifier
import enrollment.EnrollmentAction
import app.analytics.page.AnalyticsEvent
import app.analytics.page.PageEvent
import hashing.EmailHasher
import app.keystore.KeyStoreCipher
import tracking.SessionAnalytics
import app.core.util.capitalizeWords
import app.variables.AppVariables
import wallet.service.WalletManager

class SessionAnalyticsTracker(private val analyticsService: AnalyticsStorage) : SessionAnalytics {
    /**
     * Only GuestStatus maps to "Guest"; every other status yields "Return".
     */
    private suspend fun resolveSignedInState(signedInStatusUseCase: LoggedStatusResolver): String {
        return when (signedInStatusUseCase.fetchSignedInStatus()) {
            AccountLoggedStatus.GuestStatus -> "Guest"
            else -> "Return"
        }
    }

    private suspend fun resolveWalletTier(walletUseCase: WalletManager): String {
        val wallet = walletUseCase.fetchWallet()
        return getTierLabel(wallet)
    }

    /**
     * Any null along the chain, from the wallet down to the tier, gives "unknown"; otherwise the
     * tier is passed through capitalizeWords.
     */
    private fun getTierLabel(wallet: Wallet?) = wallet?.mtl?.tierStatus?.tier?.capitalizeWords() ?: "unknown"

    private fun trackPersistentData(persistentData: AppVariables) = analyticsService.savePersistentData(persistentData)

    private fun trackMiscellaneousEvent(miscellaneousEvent: EnrollmentAction) = analyticsService.logEvent(miscellaneousEvent)

    private fun trackSignInUpEvent(signInUpEvent: AnalyticsEvent) = analyticsService.logEvent(signInUpEvent)

    private fun trackScreen(screen: PageEvent) = analyticsService.logView(screen)

    /**
     * Saves the email hashed by EmailHasher and the first name encrypted by the cipher. A null
     * email, a null encryption result or a null external ID each become an empty string.
     */
    override fun trackAccountData(account: Account, firstName: String, encryptionHelper: KeyStoreCipher) {
        trackPersistentData(
            AppVariables.AccountVariables(
                email = account.userEmail?.let { EmailHasher.hash(it.toString()) } ?: "",
                firstName = encryptionHelper.encrypt(firstName) ?: "",
                externalCustomerId = account.externalCustomerId ?: "",
            ),
        )
        // Uses the same empty-string fallback as the saved variables, so both receive the same ID.
        CustomerIdentifier.setCustomerId(account.externalCustomerId ?: "")
    }

    override fun trackSessionStart() {
        trackMiscellaneousEvent(EnrollmentAction.SessionStart)
    }

    /**
     * Suspends while the signed-in status is fetched, then logs GuestUserSignedIn; a null screen
     * type is sent as an empty string.
     */
    override suspend fun trackSignInCta(screenType: String?, signedInStatusUseCase: LoggedStatusResolver) {
        val checkoutType = resolveSignedInState(signedInStatusUseCase)

        trackSignInUpEvent(
            AnalyticsEvent.GuestUserSignedIn(
                screen = screenType.orEmpty(),
                checkoutType = checkoutType,
                rewardsEnrollmentEquity = EnrollmentAction.EnrollmentCta.SignInCTA,
            ),
        )
    }

    /**
     * A null item logs nothing. The register tab's position logs ExitedRegisterFlowEvent, and any
     * other position logs ExitedSignInFlowEvent.
     */
    override fun onTabSelected(item: Int?) {
        item?.let { index ->
            if (index == SessionFragment.Companion.SessionTabs.REGISTER_TAB.tabPosition) {
                trackSignInUpEvent(AnalyticsEvent.ExitedRegisterFlowEvent)
            } else {
                trackSignInUpEvent(AnalyticsEvent.ExitedSignInFlowEvent)
            }
        }
    }

    override fun trackPageView(pageType: String, pageName: String) {
        trackScreen(PageEvent.RegisterEvent(pageType = pageType, pageName = pageName))
    }

    override fun trackPageExit(pageType: String, pageName: String) {
        trackScreen(PageEvent.SignInEvent(pageType = pageType, pageName = pageName))
    }

    override fun trackBrandApp(brandApp: String) {
        analyticsService.logView(
            PageEvent.CreateNewPasswordEvent(
                brandApp = brandApp,
            ),
        )
    }

    override fun trackBrandPage(brandApp: String, pageName: String) {
        analyticsService.logView(
            BiometricAnalyticsEvent.BiometricLoginUsed(
                brandApp = brandApp,
                pageName = pageName,
            ),
        )
    }

    /**
     * A null item logs nothing, and the register tab always records "Sign In" as its screen. On
     * any other tab a null or empty screen falls back to "Register". For example, screen "" logs
     * SignInTapped("Register") and screen "Cart" logs SignInTapped("Cart").
     */
    override fun trackTabChosen(item: Int?, screen: String?) {
        item?.let {
            if (it == SessionFragment.Companion.SessionTabs.REGISTER_TAB.tabPosition) {
                trackSignInUpEvent(AnalyticsEvent.RegisterTapped(screen = "Sign In"))
            } else {
                if (screen.isNullOrEmpty()) {
                    trackSignInUpEvent(AnalyticsEvent.SignInTapped(screen = "Register"))
                } else {
                    trackSignInUpEvent(AnalyticsEvent.SignInTapped(screen = screen))
                }
            }
        }
    }

    override fun trackBrandClick(brandApp: String, pageName: String) {
        analyticsService.logView(
            BiometricAnalyticsEvent.BiometricPopupViewed(
                brandApp = brandApp,
                pageName = pageName,
            ),
        )
    }

    override fun trackBrandView(brandApp: String, pageName: String) {
        analyticsService.logView(
            BiometricAnalyticsEvent.BiometricAllowClick(
                brandApp = brandApp,
                pageName = pageName,
            ),
        )
    }

    /**
     * Goes through logEvent rather than logView, unlike the neighbouring brand methods.
     */
    override fun trackPageStarted(brandApp: String, pageName: String) {
        analyticsService.logEvent(
            AnalyticsEvent.CustomerLoginUnsuccessful(
                brandApp = brandApp,
                pageName = pageName,
            ),
        )
    }

    /**
     * Saves a fixed "no_biometric" sign-in status as persistent data instead of logging an event.
     */
    override suspend fun trackNoBiometric(accountUseCase: AccountSessionCoordinator) {
        trackPersistentData(AppVariables.SignInVariable(signInStatus = "no_biometric"))
    }

    override fun trackPageEnd(pageType: String, pageName: String) {
        trackScreen(PageEvent.RecoverPasswordEvent(pageType = pageType, pageName = pageName))
    }

    override fun trackDismiss() {
        trackMiscellaneousEvent(EnrollmentAction.BackEvent)
    }

    /**
     * Has no override, so it is reached only through this class. It needs a non-null wallet, whose
     * hasCards and isLoyaltyMember values are sent as strings via toString.
     */
    suspend fun trackJoinCta(screenType: String?, subscription: String, signedInStatusUseCase: LoggedStatusResolver, wallet: Wallet) {
        val signedInType = resolveSignedInState(signedInStatusUseCase)

        trackSignInUpEvent(
            AnalyticsEvent.UserRegistered(
                screen = screenType.orEmpty(),
                subscription = subscription,
                checkoutType = signedInType,
                rewardsEnrollmentEquity = EnrollmentAction.EnrollmentCta.JoinCTA,
                cardHolderStatusKey = wallet.hasCards.toString(),
                mtlStatusKey = wallet.isLoyaltyMember().toString(),
                loyaltyTierStatus = getTierLabel(wallet),
            ),
        )
    }

    /**
     * Accepts a null wallet. The safe calls then turn both status keys into the string "null" and
     * the tier into "unknown".
     */
    suspend fun trackSignInCtaWithWallet(screenType: String?, signedInStatusUseCase: LoggedStatusResolver, wallet: Wallet?) {
        val checkoutType = resolveSignedInState(signedInStatusUseCase)

        trackSignInUpEvent(
            AnalyticsEvent.UserSignedIn(
                screen = screenType.orEmpty(),
                checkoutType = checkoutType,
                rewardsEnrollmentEquity = EnrollmentAction.EnrollmentCta.SignInCTA,
                cardHolderStatusKey = wallet?.hasCards.toString(),
                mtlStatusKey = wallet?.isLoyaltyMember().toString(),
                loyaltyTierStatus = getTierLabel(wallet),
            ),
        )
    }

    /**
     * Fetches the wallet itself through resolveWalletTier and logs the resulting label, for
     * example "unknown" when no tier is present.
     */
    override suspend fun trackWalletStatus(walletUseCase: WalletManager) {
        val tier = resolveWalletTier(walletUseCase)
        trackMiscellaneousEvent(EnrollmentAction.WalletStatus(tier))
    }
}
