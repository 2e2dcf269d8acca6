/*
 * Defines what the paging source needs from its owner: fetching one page, reporting errors, and an
 * optional footer item.
 */
package purchasehistory

import com.valvirex.velmedex.presentation.home.profile.account.myorders.MyOrdersItem
import kotlinx.coroutines.flow.Flow
import purchasehistory.PurchaseHistoryItem
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ApiResult
import kotlin.Pair

interface PagingCallbacks {
    val footer: MyOrdersItem.PurchaseHistoryFooter? get() = null
    /**
     * The pair's Boolean is read as whether another page exists.
     */
    suspend fun fetchPage(page: Int, pageSize: Int): Flow<ApiResult<Pair<List<PurchaseHistoryItem>, Boolean>, ApiError>>
    fun onError(error: ApiError, page: Int, pageSize: Int)
}
