/*
 * Implements MyOrdersRepository on top of MyOrdersDataSource. Each method turns one data-source
 * call into a cold Flow that, when collected, emits one Result2. Purchase history passes through
 * unchanged, and cancellation collapses its response to Unit. Order details and address changes
 * both use myOrderDetailsDataMapper to convert MyOrderDetailsResponse into the domain
 * MyOrderDetails. A Failure is emitted with its ApiError untouched.
 */
package my.orders

import com.valvirex.velmedex.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mappers.MyOrderDetailsDataMapper
import mappers.MyOrderTrackingDataMapper
import myorders.MyOrdersRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success

@Suppress("LongParameterList")
class MyOrdersRepositoryImpl(
    private val myOrdersDataSource: MyOrdersDataSource,
    private val myOrderDetailsDataMapper: MyOrderDetailsDataMapper,
    private val myOrderTrackingDataMapper: MyOrderTrackingDataMapper,
) : MyOrdersRepository {

    /**
     * headers arrives as a HashMap and is passed where the data source expects a Map, which
     * HashMap satisfies.
     */
    override fun getPurchaseHistory(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int,
        headers: HashMap<String, String>,
        fromDate: String?,
        toDate: String?
    ): Flow<Result2<List<PurchaseHistory>, ApiError>> {
        return flow {
            emit(
                myOrdersDataSource.getPurchaseHistory(
                    includeFactoryOrders,
                    shouldIncludeStoreOrders,
                    page,
                    limit,
                    headers,
                    fromDate,
                    toDate
                )
            )
        }
    }

    override fun cancelItems(
        orderId: String,
        headers: HashMap<String, String>,
        itemsCancellation: ItemCancelBody
    ): Flow<Result2<Unit, ApiError>> {
        return flow {
            // On Success the response value is dropped and Success(Unit) is emitted, so collectors
            // learn only whether cancellation went through.
            when (val result = myOrdersDataSource.cancelItems(orderId, headers, itemsCancellation)) {
                is Success -> emit(Success(Unit))
                is Failure -> emit(result)
            }
        }
    }

    override fun getOrderDetails(
        orderId: String,
        headers: HashMap<String, String>,
        orderPurchaseType: String?
    ): Flow<Result2<MyOrderDetails, ApiError>> {
        return flow {
            // orderPurchaseType may be null and is forwarded untouched. Mapping runs inside the
            // flow block, so an exception thrown by the mapper reaches the collector rather than
            // this method's caller.
            when (val result = myOrdersDataSource.getOrderDetails(orderId, headers, orderPurchaseType)) {
                is Success -> emit(Success(myOrderDetailsDataMapper.map(result.value)))
                is Failure -> emit(result)
            }
        }
    }

    override fun changeAddress(
        orderId: String,
        headers: HashMap<String, String>,
        addressChangeBody: AddressChangeBody
    ): Flow<Result2<MyOrderDetails, ApiError>> {
        return flow {
            // Uses the same mapper as getOrderDetails, so both methods yield the same domain
            // shape.
            when (val result = myOrdersDataSource.changeAddress(orderId, headers, addressChangeBody)) {
                is Success -> emit(Success(myOrderDetailsDataMapper.map(result.value)))
                is Failure -> emit(result)
            }
        }
    }
}
