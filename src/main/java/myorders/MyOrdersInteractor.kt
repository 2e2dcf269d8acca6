/*
 * Exposes order operations as flows from MyOrdersRepository: item cancellation, address change,
 * order details and purchase history. Each flow is mapped by adaptResponse into a Result2 of a
 * model or ApiError. Every method builds a fresh headers map per call, holding the etag for the
 * two writes and nothing for the reads. The upstream work runs on the injected dispatcher, IO by
 * default, and distinctUntilChanged suppresses consecutive equal results.
 */
package myorders

import adapter.adaptResponse
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.AddressChangeBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.ItemCancelBody
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.MyOrderDetails
import com.valvirex.velmedex.domain.home.profile.account.myorders.model.PurchaseHistory
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class MyOrdersInteractor(private val myOrdersRepository: MyOrdersRepository,
                         private val dispatcher: CoroutineDispatcher = Dispatchers.IO
){
    /**
     * The etag argument is stored under the key etag in a new map, which is the only entry passed
     * along with the cancellation body.
     */
    fun cancelItems(id: String, etag:String, itemsCancellation: ItemCancelBody): Flow<Result2<Unit, ApiError>> {
        val headers = HashMap<String, String>()
        headers["etag"] = etag
        // flowOn moves only the operators above it onto dispatcher, so the repository flow and
        // adaptResponse run there. distinctUntilChanged() is applied after that.
        return myOrdersRepository.cancelItems(id, headers, itemsCancellation).adaptResponse().flowOn(dispatcher).distinctUntilChanged()
    }

    fun changeAddress(id:String, etag: String, addressChangeBody: AddressChangeBody):Flow<Result2<MyOrderDetails, ApiError>> {
        val headers = HashMap<String, String>()
        headers["etag"] = etag
        return myOrdersRepository.changeAddress(id, headers, addressChangeBody).adaptResponse().flowOn(dispatcher).distinctUntilChanged()
    }

    fun getOrderDetails(id:String, orderPurchaseType: String?):Flow<Result2<MyOrderDetails, ApiError>>{
        val headers = HashMap<String, String>()
        // A null orderPurchaseType is passed on as an empty string, so the repository never
        // receives null here.
        return myOrdersRepository.getOrderDetails(id, headers, orderPurchaseType ?: "").adaptResponse().flowOn(dispatcher).distinctUntilChanged()
    }

    fun getPurchaseHistory(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int
    ): Flow<Result2<List<PurchaseHistory>, ApiError>> {
        val headers = HashMap<String, String>()
        return myOrdersRepository.getPurchaseHistory(includeFactoryOrders, shouldIncludeStoreOrders, page, limit, headers).adaptResponse().flowOn(dispatcher).distinctUntilChanged()
    }

    /**
     * Calls the same repository method as getPurchaseHistory, passing fromDate and toDate through
     * unchanged after the empty headers map.
     */
    fun getPurchaseHistoryByDate(
        includeFactoryOrders: Boolean,
        shouldIncludeStoreOrders: Boolean,
        page: Int,
        limit: Int,
        fromDate: String,
        toDate: String
    ): Flow<Result2<List<PurchaseHistory>, ApiError>> {
        val headers = HashMap<String, String>()
        return myOrdersRepository.getPurchaseHistory(includeFactoryOrders, shouldIncludeStoreOrders, page, limit, headers, fromDate, toDate).adaptResponse().flowOn(dispatcher).distinctUntilChanged()
    }

}
