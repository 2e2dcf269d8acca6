/*
 * Wraps a StoreRepository to select, search, filter and cache stores for a brand code. The
 * selected store is read and saved per brand code. Searches by geolocation or zip code are
 * repository flows moved onto the injected dispatcher (IO by default), with repeated equal results
 * collapsed. filterOpenPhysicalStores is the interactor's only call that writes the store cache,
 * and getCachedStoreMap reads cached stores back by id.
 */
package app.store

import com.valvirex.velmedex.domain.home.shared.account.store.model.SiteType
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import com.valvirex.velmedex.domain.home.shared.account.store.model.StoreStatus
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import adapter.adaptResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class StoreInteractor(
    private val repository: StoreRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun getSelectedStore(brandCode: String): Store? =
        repository.getSelectedStoreByBrand(brandCode)

    suspend fun saveSelectedStore(brandCode: String, store: Store) {
        repository.saveSelectedStore(brandCode, store)
    }

    // Cached stores keyed by their id
    suspend fun getCachedStoreMap(ids: List<String>): Map<String, Store> =
        repository.getCachedStores(ids).map { store -> store.id.toString() to store }.toMap()

    /**
     * flowOn only moves the repository flow's upstream onto the dispatcher, and
     * distinctUntilChanged drops a Result equal to the one emitted just before it.
     */
    fun observeStoresByGeolocation(
        brandCode: String,
        latitude: Double,
        longitude: Double,
        queryParameters: Map<String, String>,
    ): Flow<Result<List<Store>, ApiError>> =
        repository.getStoresByGeolocation(brandCode, latitude, longitude, queryParameters)
                .flowOn(dispatcher).distinctUntilChanged()

    /**
     * Unlike the geolocation search, this flow goes through adaptResponse before
     * distinctUntilChanged.
     */
    fun observeStoresByZipCode(
        brandCode: String,
        zipCode: String,
        queryParameters: Map<String, String>,
    ): Flow<Result<List<Store>, ApiError>> =
        repository.getStoresByZipCode(brandCode, zipCode, queryParameters)
                    .flowOn(dispatcher)
            .adaptResponse().distinctUntilChanged()

    /**
     * The status and site type checks ignore case, so a store with a null status, code or site
     * type is dropped. The repository cache receives the filtered list even when it is empty.
     */
    suspend fun filterOpenPhysicalStores(storeList: List<Store>): List<Store> {
        return storeList.filter {
            it.status?.code.equals(StoreStatus.OPE.value, true)
        }.filter {
            it.siteType.equals(SiteType.PHYSICAL.value, true)
        }.also { filteredStoreList ->
            repository.cacheStoreResults(filteredStoreList)
        }
    }

}
