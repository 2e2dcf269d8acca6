/*
 * Domain contract for order history. Each operation returns a Flow of Result2, so a caller
 * collects an outcome value instead of receiving the data-layer response types.
 */
package myorders

import com.valvirex.velmedex.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface MyOrdersRepository {
    /**
     * fromDate and toDate default to null, so callers can request a page of history without giving
     * a date range.
     */
    fun getPurchaseHistory(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int,
        headers: HashMap<String, String>,
        fromDate: String? = null,
        toDate: String? = null
    ): Flow<Result2<List<PurchaseHistory>, ApiError>>

    /**
     * Success carries Unit, so the caller learns only whether the cancellation succeeded.
     */
    fun cancelItems(
        orderId: String,
        headers: HashMap<String, String>,
        itemsCancellation: ItemCancelBody
    ): Flow<Result2<Unit, ApiError>>

    fun getOrderDetails(
        orderId: String,
        headers: HashMap<String, String>,
        orderPurchaseType: String?
    ): Flow<Result2<MyOrderDetails, ApiError>>

    /**
     * Unlike cancelItems, success returns the order details after the address change.
     */
    fun changeAddress(
        orderId: String,
        headers: HashMap<String, String>,
        addressChangeBody: AddressChangeBody
    ): Flow<Result2<MyOrderDetails, ApiError>>
}
