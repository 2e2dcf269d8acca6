package app.shop

import com.valvirex.velmedex.data.home.profile.account.myorders.model.MyOrderCancelResponse
import com.valvirex.velmedex.data.home.profile.account.myorders.model.MyOrderDetailsResponse
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import my.orders.MyOrdersDataSource
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

/**
 * Each method builds a Retrofit Call and hands it to makeCall, which turns it into a Result. None
 * of them is a suspend function, so callers choose the thread they run on.
 */
class MyOrdersRepositoryImpl(private val myOrdersService: MyOrdersService) : BaseApiCaller(),
    MyOrdersDataSource {

    override fun cancelItems(
        orderId: String, headers: Map<String, String>, itemsCancellation: ItemCancelBody
    ): Result<MyOrderCancelResponse, ApiError> {
        return makeCall(myOrdersService.cancelItems(orderId, headers, itemsCancellation))
    }

    override fun getPurchaseHistory(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int,
        headers: Map<String, String>,
        fromDate: String?,
        toDate: String?
    ): Result<List<PurchaseHistory>, ApiError> {

        // Arguments are reordered to match the service signature: the dates come before the
        // headers. shouldIncludeStoreOrders feeds the includeStoreOrders query parameter.
        return makeCall(
            myOrdersService.getPurchaseHistory(
                includeFactoryOrders, shouldIncludeStoreOrders, page, limit, fromDate, toDate, headers
            )
        )
    }

    override fun getOrderDetails(
        orderId: String, headers: Map<String, String>, orderPurchaseType: String?
    ): Result<MyOrderDetailsResponse, ApiError> {
        return makeCall(
            myOrdersService.getOrderDetails(orderId, headers, orderPurchaseType)
        )
    }

    override fun changeAddress(
        orderId: String, headers: Map<String, String>, addressChangeBody: AddressChangeBody
    ): Result<MyOrderDetailsResponse, ApiError> {
        return makeCall(
            myOrdersService.changeShippingAddress(orderId, headers, addressChangeBody)
        )
    }
}
