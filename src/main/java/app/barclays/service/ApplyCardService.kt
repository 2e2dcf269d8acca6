package app.barclays.service

import android.content.Context
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplySourceType
import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment
import kotlinx.coroutines.flow.Flow

/**
 * Applying for the store card: the card partner's pre-apply session, then the issuer's form in
 * the card module's web view (app.barclays.card.ApplyCardServiceImpl).
 */
interface ApplyCardService {
    fun setContext(context: Context)

    fun applyCard(
        environment: BarclaysEnvironment,
        codePromotion: String,
        preApplySourceType: PreApplySourceType
    ): Flow<Result<Unit, Error>>
}
