/*
 * Each Result the returned Flow emits holds either the offer list or an ApiError, so collectors
 * handle both outcomes per emission.
 */
package offers

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import kotlinx.coroutines.flow.Flow
import result.ApiError

/** The signed-in shopper's loyalty (multi-tender) offers. */
interface MultiTenderOffersUseCase {
    fun getOffersFlow(): Flow<Result<List<MultiTenderOffersModel>, ApiError>>
}
