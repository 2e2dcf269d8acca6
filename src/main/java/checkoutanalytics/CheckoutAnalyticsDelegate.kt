package checkoutanalytics

import analytics.checkout.CheckoutEvent
import app.analytics.storage.AnalyticsStorage
import app.core.util.toTitleCase
import enrollment.EnrollmentAction
import app.account.session.LoggedStatusResolver
import wallet.service.WalletManager

/**
 * Logs the checkout steps as CheckoutStepViewed with the shopper's sign-in status. A tap on the
 * sign-in/join offer is logged as the rewards enrollment tap: Sign In for a recognized member, Join
 * otherwise, with the wallet's loyalty tier ("unknown" without one).
 */
class CheckoutAnalyticsDelegate(private val analytics: AnalyticsStorage) : CheckoutAnalytics {

    override suspend fun trackScreenView(screenName: String, signedInStatusUseCase: LoggedStatusResolver) =
        trackStep(screenName, signedInStatusUseCase)

    override suspend fun trackStep(checkoutStep: String, signedInStatusUseCase: LoggedStatusResolver) =
        analytics.logEvent(CheckoutEvent.CheckoutStepViewed(checkoutStep, signedInStatusUseCase.getLoggedStatus().toString()))

    override suspend fun trackMemberEnrolling(
        walletUseCase: WalletManager,
        signedInStatusUseCase: LoggedStatusResolver,
        isAuthenticated: Boolean,
        screenName: String,
    ) {
        val tier = walletUseCase.fetchWallet()?.mtl?.tierStatus?.tier?.toTitleCase() ?: "unknown"
        val cta = if (isAuthenticated) EnrollmentAction.EnrollmentCta.SignInCTA else EnrollmentAction.EnrollmentCta.JoinCTA
        analytics.logEvent(EnrollmentAction.EnrollmentCtaEvent(loyaltyTier = tier, enrollmentCta = cta, pageName = screenName))
    }
}
