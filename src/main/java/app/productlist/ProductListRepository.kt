/*
 * Declares the product-list source that ProductSearchRepository uses for both back ends. The
 * unpaged query returns a Flow of Result2; the paged one suspends and returns a single Result2 for
 * one page.
 */
package app.productlist

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import kotlinx.coroutines.flow.Flow

interface ProductListRepository {
    fun getProductsByParams(
        params: List<String>,
        shouldAddByRate: Boolean,
        xapiDate: String
    ): Flow<Result2<ProductListModel, ApiError>>

    suspend fun getPagedProductsByParams(
        urlParams: List<String>,
        loadSize: Int,
        pageNumber: Int,
        shouldAddByRate: Boolean,
        xapiDate: String
    ): Result2<ProductListModel, ApiError>
}
