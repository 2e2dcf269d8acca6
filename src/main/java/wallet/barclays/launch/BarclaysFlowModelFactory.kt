/*
 * Declares how an OpenBarclaysFlowModel is built from card, account, environment and brand values,
 * where accountId may be null.
 */
package wallet.barclays.launch

import com.valvirex.velmedex.presentation.home.profile.wallet.barclays.OpenBarclaysFlowModel
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment

interface BarclaysFlowModelFactory {
    fun createFlowModel(
        cardId: String,
        accountId: String?,
        barclaysEnvironment: BarclaysEnvironment,
        currentBrandPrefix: String,
        brandMarketHeader: String
    ): OpenBarclaysFlowModel
}
