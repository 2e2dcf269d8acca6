/*
 * Sends product search requests through ProductsService and returns them as Result2. Both public
 * methods follow one path: the raw query strings are parsed into a single map, deviceId and
 * ignoreInventory are written over it, the fixed category-search header is attached, and the
 * Retrofit Call is passed to the inherited makeCall. The paged method suspends and sends page size
 * and number as separate query values. The toggle and the id provider are read again on every
 * request.
 */
package app.productlist

import app.core.IdProvider
import settings.PreviewInventoryAwareToggle
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import com.valvirex.velmedex.framework.shared.BaseApiCaller

class ProductListApiRepository(
    private val productsService: ProductsService,
    private val uniqueIdentifierProvider: IdProvider,
    private val previewInventoryAwarePreferences: PreviewInventoryAwareToggle,
) : BaseApiCaller() {

    suspend fun getPagedProductsByParams(
        urlParams: List<String>,
        loadSize: Int,
        pageNumber: Int,
        xapiDate: String
    ): Result2<ProductListModel, ApiError> {
        val params = parseQueryParams(urlParams)
        // Written after parsing, so a deviceId already in urlParams is replaced. For example,
        // ["deviceId=old&q=top"] ends with q=top and the provider's id.
        params["deviceId"] = getDeviceId()
        // Boolean.toString gives "true" or "false". Like deviceId, it overrides any
        // ignoreInventory passed in the params.
        params["ignoreInventory"] = previewInventoryAwarePreferences.isEnabled().toString()
        return makeCall(
            productsService.getPagedProductsByParams(
                params,
                loadSize,
                pageNumber,
                getCategorySearchHeaders()
            )
        )
    }

    fun getProductsByParams(
        params: List<String>,
        xapiDate: String
    ): Result2<ProductListModel, ApiError> {
        val finalParams = parseQueryParams(params)
        finalParams["deviceId"] = getDeviceId()
        finalParams["ignoreInventory"] = previewInventoryAwarePreferences.isEnabled().toString()
        return makeCall(
            productsService.getProductsByParams(
                finalParams,
                getCategorySearchHeaders()
            )
        )
    }

    private fun getCategorySearchHeaders(): Map<String, String> {
        return mapOf("x-category-search" to "v2")
    }

    /**
     * Splits each entry on "&" and then each pair on "=". For example, ["q=jeans&size=M",
     * "size=L"] gives {q=jeans, size=L}, because a later duplicate key wins. A piece with no "="
     * maps to itself, and "a=b=c" keeps "b=c" as the value.
     */
    private fun parseQueryParams(params: List<String>): MutableMap<String, String> {
        val paramMap = mutableMapOf<String, String>()
        params.flatMap { it.split("&") }.forEach {
            val param = it.split("=", limit = 2)
            paramMap[param.first()] = param.last()
        }
        return paramMap
    }

    private fun getDeviceId(): String {
        return uniqueIdentifierProvider.getUniqueId()
    }
}
