/*
 * A fun interface, so a lambda can stand in for its one lookup of a product model by style id.
 */
package repository

import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ObrezaProductModel
import kotlinx.coroutines.flow.Flow
import result.ApiError

fun interface ObrezaProductDataSourceContract {
    fun getObrezaProduct(styleId: String): Flow<Result<ObrezaProductModel, ApiError>>
}
