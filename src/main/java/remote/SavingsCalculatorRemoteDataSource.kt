/*
 * Fetches the card savings offer for the bag through SavingsCalculatorApi, and turns the Retrofit
 * Call into a Result with BaseApiCaller's makeCall.
 */
package remote

import com.valvirex.velmedex.data.home.buy.calculator.service.SavingsCalculatorDataSource
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Holds nothing besides the API, so it carries no state between calls.
 */
class SavingsCalculatorRemoteDataSource(
    private val savingsCalculatorApi: SavingsCalculatorApi,
) : BaseApiCaller(), SavingsCalculatorDataSource {

    // Header values go out as their string form (e.g. x-associate: true).
    override fun fetchCardPromo(headers: Map<String, Any>): Result2<MyBagModel.MyBagCardPromo, ApiError> =
        makeCall(savingsCalculatorApi.getCardPromo(headers.mapValues { it.value.toString() }))
}
