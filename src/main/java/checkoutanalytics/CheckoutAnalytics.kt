package checkoutanalytics

import app.account.session.LoggedStatusResolver
import wallet.service.WalletManager

/** The checkout steps' analytics: the step shown and the sign-in/join offer tapped. */
interface CheckoutAnalytics {
    suspend fun trackScreenView(screenName: String, signedInStatusUseCase: LoggedStatusResolver)
    suspend fun trackStep(checkoutStep: String, signedInStatusUseCase: LoggedStatusResolver)
    suspend fun trackMemberEnrolling(
        walletUseCase: WalletManager,
        signedInStatusUseCase: LoggedStatusResolver,
        isAuthenticated: Boolean,
        screenName: String,
    )
}
