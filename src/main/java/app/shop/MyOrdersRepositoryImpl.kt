/*
 * Turns each orders-service request into the data-source result type. Every method builds an
 * unexecuted Retrofit call from the injected service and passes it to makeCall, inherited from
 * BaseApiCaller, which yields either the response body or an ApiError in a Result2. The class
 * keeps no state of its own besides the service.
 */
package app.shop

import com.valvirex.velmedex.data.home.profile.account.myorders.model.MyOrderCancelResponse
import com.valvirex.velmedex.data.home.profile.account.myorders.model.MyOrderDetailsResponse
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import my.orders.MyOrdersDataSource
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * The orders data source over the orders service; each call runs on the caller's thread.
 */
class MyOrdersRepositoryImpl(private val myOrdersService: MyOrdersService) : BaseApiCaller(), MyOrdersDataSource {

    /**
     * The service takes fromDate and toDate before headers, so the arguments are reordered in the
     * delegating call. Passing them in the interface's order keeps each query parameter matched to
     * its value.
     */
    override fun getPurchaseHistory(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int,
        headers: Map<String, String>,
        fromDate: String?,
        toDate: String?
    ): Result2<List<PurchaseHistory>, ApiError> =
        makeCall(myOrdersService.getPurchaseHistory(includeFactoryOrders, shouldIncludeStoreOrders, page, limit, fromDate, toDate, headers))

    /**
     * Delegates straight to the POST cancellations endpoint for orderId, sending the body
     * unchanged.
     */
    override fun cancelItems(
        orderId: String,
        headers: Map<String, String>,
        itemsCancellation: ItemCancelBody,
    ): Result2<MyOrderCancelResponse, ApiError> =
        makeCall(myOrdersService.cancelItems(orderId, headers, itemsCancellation))

    /**
     * A null orderPurchaseType is passed through, and the service then leaves that query parameter
     * out.
     */
    override fun getOrderDetails(
        orderId: String,
        headers: Map<String, String>,
        orderPurchaseType: String?
    ): Result2<MyOrderDetailsResponse, ApiError> =
        makeCall(myOrdersService.getOrderDetails(orderId, headers, orderPurchaseType))

    /**
     * Maps to the service's changeShippingAddress PATCH, so the result is the updated order
     * details rather than a separate change response.
     */
    override fun changeAddress(
        orderId: String,
        headers: Map<String, String>,
        addressChangeBody: AddressChangeBody,
    ): Result2<MyOrderDetailsResponse, ApiError> =
        makeCall(myOrdersService.changeShippingAddress(orderId, headers, addressChangeBody))
}
