/*
 * Declares one call that streams a style's ObrezaProductModel as Result values, with failures as
 * ApiError.
 */
package datasource

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ObrezaProductModel
import kotlinx.coroutines.flow.Flow
import result.ApiError

interface PixleeProductDataSourceContract {
    fun loadObrezaProducts(styleId: String): Flow<Result<ObrezaProductModel, ApiError>>
}
