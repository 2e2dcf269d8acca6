package checkoutanalytics

import app.account.session.LoggedStatusResolver as SignedInStatusUseCase
import wallet.service.WalletManager as WalletUseCase

/** The checkout steps' analytics: the step shown and the sign-in/join offer tapped. */
interface CheckoutAnalytics {
    suspend fun trackScreenView(screenName: String, signedInStatusUseCase: SignedInStatusUseCase)
    suspend fun trackStep(checkoutStep: String, signedInStatusUseCase: SignedInStatusUseCase)
    suspend fun trackMemberEnrolling(
        walletUseCase: WalletUseCase,
        signedInStatusUseCase: SignedInStatusUseCase,
        isAuthenticated: Boolean,
        screenName: String,
    )
}
