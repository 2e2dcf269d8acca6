package savings

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import kotlinx.coroutines.flow.Flow
import result.ApiError

/** Source of the savings calculator's card offer for the current bag. */
interface SavingsCalculatorRepository {
    fun fetchCardPromo(headers: Map<String, Any>): Flow<Result<MyBagModel.MyBagCardPromo, ApiError>>
}
