package myorders

import com.valvirex.velmedex.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import kotlinx.coroutines.flow.Flow
import result.ApiError
import result.Result2

/**
 * Order-history operations. Each returns a Flow of the result or an ApiError, and takes a header
 * map the caller fills.
 */
interface MyOrdersRepository {
    /**
     * The date range defaults to null, so callers may omit it.
     */
    fun getMyOrders(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int,
        headers: HashMap<String, String>,
        fromDate: String ?= null,
        toDate: String ?= null
    ): Flow<Result2<List<PurchaseHistory>, ApiError>>

    fun cancelItems(
        orderId:String,
        headers: HashMap<String, String>,
        itemsCancellation: ItemCancelBody
    ):Flow<Result2<Unit, ApiError>>

    /**
     * orderPurchaseType is nullable here, but MyOrdersInteractor always passes a non-null value.
     */
    fun getOrderDetails(orderId: String, headers: HashMap<String, String>, orderPurchaseType: String?):Flow<Result2<MyOrderDetails, ApiError>>
    fun changeAddress(
        orderId: String,
        headers: HashMap<String, String>,
        addressChangeBody: AddressChangeBody
    ):Flow<Result2<MyOrderDetails, ApiError>>
}
