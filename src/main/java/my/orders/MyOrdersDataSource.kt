/*
 * Declares the non-suspending order operations that MyOrdersRepositoryImpl wraps in flows. Each
 * method returns Result2 holding either a data-layer response or an ApiError, and each takes a
 * per-call headers map to forward.
 */
package my.orders

import com.valvirex.velmedex.data.home.profile.account.myorders.model.MyOrderCancelResponse
import com.valvirex.velmedex.data.home.profile.account.myorders.model.MyOrderDetailsResponse
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface MyOrdersDataSource {
    /**
     * fromDate and toDate are nullable, so a caller can omit either end of the date window; the
     * repository interface defaults both to null.
     */
    fun getPurchaseHistory(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int,
        headers: Map<String, String>,
        fromDate: String?,
        toDate: String?
    ): Result2<List<PurchaseHistory>, ApiError>

    /**
     * Returns the full cancel response, but the repository reduces it to success or failure.
     */
    fun cancelItems(
        orderId: String,
        headers: Map<String, String>,
        itemsCancellation: ItemCancelBody,
    ): Result2<MyOrderCancelResponse, ApiError>

    fun getOrderDetails(
        orderId: String,
        headers: Map<String, String>,
        orderPurchaseType: String?
    ): Result2<MyOrderDetailsResponse, ApiError>

    /**
     * Returns the order details response after the change, not just an acknowledgement.
     */
    fun changeAddress(
        orderId: String,
        headers: Map<String, String>,
        addressChangeBody: AddressChangeBody,
    ): Result2<MyOrderDetailsResponse, ApiError>
}
