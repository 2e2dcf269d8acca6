package pdp.usecases

import gm0.h_2
import gm0.j_2
import result.ApiError
import result.Result
import repository.ObrezaProductDataSourceContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.b1_2
import network.transformResponse
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ObrezaProductModel

class ObrezaProductUseCase(
    private val obrezaProductRepository: ObrezaProductDataSourceContract,
    private val dispatcher: CoroutineDispatcher = b1_2.b()
) {
    /**
     * The repository response goes through transformResponse before it is handed on, so callers
     * get Result with ApiError.
     */
    fun fetchObrezaProduct(styleId: String): h_2<Result<ObrezaProductModel, ApiError>> {
        return j_2.J(
            j_2.p(obrezaProductRepository.getObrezaProduct(styleId).transformResponse()),
            dispatcher
        )
    }
}
