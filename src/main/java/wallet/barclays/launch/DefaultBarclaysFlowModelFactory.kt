/*
 * Builds an OpenBarclaysFlowModel by passing the caller's card, account, environment and brand
 * values through unchanged and adding an automatic-payments flag, session id and access token
 * taken from injected services.
 */
package wallet.barclays.launch

import app.authentication.sdk.SessionManager
import app.savings3.SavingsFeatureToggles
import com.valvirex.velmedex.presentation.home.profile.wallet.barclays.OpenBarclaysFlowModel
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import token.LocalAccessTokenUseCase

class DefaultBarclaysFlowModelFactory(
    private val walletFeatureFlagsHelper: SavingsFeatureToggles,
    private val sessionServiceManager: SessionManager,
    private val localAccessTokenUseCase: LocalAccessTokenUseCase
) : BarclaysFlowModelFactory {

    override fun createFlowModel(
        cardId: String,
        accountId: String?,
        barclaysEnvironment: BarclaysEnvironment,
        currentBrandPrefix: String,
        brandMarketHeader: String
    ): OpenBarclaysFlowModel {
        // The flag, session id and token are read on each call, so the model holds their values at
        // creation time; a null token becomes an empty string through orEmpty().
        return OpenBarclaysFlowModel(
            cardId = cardId,
            isAutomaticPaymentsEnabled = walletFeatureFlagsHelper.isAutomaticPaymentEnabled(),
            environment = barclaysEnvironment,
            sessionId = sessionServiceManager.getSessionId().toString(),
            authToken = localAccessTokenUseCase.getAccessToken().orEmpty(),
            accountId = accountId,
            currentBrandPrefix = currentBrandPrefix,
            brandMarketHeader = brandMarketHeader
        )
    }
}
