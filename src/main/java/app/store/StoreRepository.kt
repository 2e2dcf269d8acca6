/*
 * Declares the storage and search contract that StoreInteractor calls. It covers the selected
 * store per brand, a store cache read by id, and searches returned as flows of Result carrying
 * either the data or an ApiError.
 */
package app.store

import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface StoreRepository {
    suspend fun getSelectedStoreByBrand(brandCode: String) : Store?
    fun getStoreById(storeId: String) : Flow<Result<PickupType.SimpleStoreInfo, ApiError>>
    fun getStoresByGeolocation(brandCode: String, latitude: Double, longitude: Double, queryParameters: Map<String, String>) : Flow<Result<List<Store>, ApiError>>
    fun getStoresByZipCode(brandCode: String, zipCode: String, queryParameters: Map<String, String>) : Flow<Result<List<Store>, ApiError>>
    suspend fun cacheStoreResults(storeList: List<Store>)
    suspend fun cacheSimpleStoreInfo(simpleStoreInfo: PickupType.SimpleStoreInfo)
    suspend fun getCachedStores(ids: List<String>): List<Store>
    suspend fun saveSelectedStore(brandCode: String, store: Store)
}
