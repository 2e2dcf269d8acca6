/*
 * Exposes the data source's card-promo fetch as a flow of Result.
 */
package app.cardpromo

import com.valvirex.velmedex.data.home.buy.calculator.service.SavingsCalculatorDataSource
import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import savings.SavingsCalculatorRepository
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class SavingsCalculatorRepositoryImpl(
    private val dataSource: SavingsCalculatorDataSource,
) : SavingsCalculatorRepository {

    /**
     * The data source is called only when the flow is collected, and its result, success or
     * ApiError, is emitted unchanged as the single value.
     */
    override fun fetchCardPromo(headers: Map<String, Any>): Flow<Result2<MyBagModel.MyBagCardPromo, ApiError>> =
        flow { emit(dataSource.fetchCardPromo(headers)) }
}
