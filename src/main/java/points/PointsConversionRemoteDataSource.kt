/*
 * Adapts PointsConversionApi to RewardsDataSource. It passes the caller's headers through
 * unchanged and lets makeCall return a Result2 of the answer or an ApiError.
 */
package points

import app.rewards.RewardsDataSource
import app.rewards2.ConversionType
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.domain.home.shared.rewards.model.ConversionListItems
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class PointsConversionRemoteDataSource(
    private val pointsConversionApi: PointsConversionApi,
) : BaseApiCaller(), RewardsDataSource {

    /**
     * The conversion type's type string fills the path. A null subtotal is left out of the query,
     * as Retrofit skips null query values.
     */
    override suspend fun fetchConversionList(
        currentPoints: Int,
        subtotal: Double?,
        type: ConversionType,
        headers: HashMap<String, String>,
    ): Result2<ConversionListItems, ApiError> =
        makeCall(pointsConversionApi.getConversionList(type.type, currentPoints, subtotal, headers))

    /**
     * The loyalty code fills the path.
     */
    override suspend fun fetchWallet(code: String, headers: HashMap<String, String>): Result2<WalletResponse, ApiError> =
        makeCall(pointsConversionApi.getWallet(code, headers))
}
