/*
 * Loads the Obreza product for a style id and converts the repository response with the imported
 * adaptResponse into a Result holding an ObrezaProductModel or an ApiError.
 */
package pdp.usecases

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import repository.ObrezaProductDataSourceContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import adapter.adaptResponse as transformResponse
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ObrezaProductModel

class ObrezaProductUseCase(
    private val obrezaProductRepository: ObrezaProductDataSourceContract,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    fun fetchObrezaProduct(styleId: String): Flow<Result<ObrezaProductModel, ApiError>> {
        // flowOn comes last here, so the adapting and the duplicate filter also run on dispatcher,
        // not only the repository call.
        return obrezaProductRepository.getObrezaProduct(styleId).transformResponse().distinctUntilChanged().flowOn(dispatcher)
    }
}
