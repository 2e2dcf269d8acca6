/*
 * Adapts the suspend rewards data source to the flow-based ConversionRepository by wrapping each
 * call in a cold flow that emits its single result.
 */
package app.rewards

import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import app.rewards2.ConversionRepository
import app.rewards2.ConversionType
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RewardsRepository(
    private val pointsConversionDataSource: RewardsDataSource
) : ConversionRepository {

    override fun fetchConversions(
        currentPoints: Int,
        subtotal: Double?,
        type: ConversionType,
        headers: HashMap<String, String>
    ): Flow<Result2<ConversionListItems, ApiError>> = flow {
        // The data source is called only when the flow is collected, and again on every new
        // collection; its result, whether success or ApiError, is emitted once before the flow
        // completes.
        emit(pointsConversionDataSource.fetchConversionList(currentPoints, subtotal, type, headers))
    }

    override fun fetchWallet(
        code: String,
        headers: HashMap<String, String>
    ): Flow<Result2<WalletResponse, ApiError>> = flow {
        // Uses the same single-emission pattern, passing code and headers through unchanged.
        emit(pointsConversionDataSource.fetchWallet(code, headers))
    }
}
