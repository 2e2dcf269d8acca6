/*
 * Turns remote store lookups into Flows of Result2 and forwards caching and selection calls to the
 * local data source. Each lookup calls the remote source inside a cold flow builder, so the
 * request runs only when the flow is collected, and again on every new collection. Success
 * payloads are converted to domain types by StoreMapper, and Failure values are emitted unchanged.
 * The cache and selection methods pass straight through to StoreLocalDataSource.
 */
package stores

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.store.StoreRepository
import app.store2.StoreMapper
import com.valvirex.velmedex.domain.home.profile.account.store.model.SimpleStoreDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.StoresDTO
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.velmedex.domain.home.shared.account.store.model.Store
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * An implementation of the StoreRepository that relies on the remote and local data sources
 * for fulfilling the interface obligations
 * @param storeRemoteDataSource the remote data source for this repo
 * @param storeLocalDataSource the local data source for this repo
 * @param storeDTOMapper mapper for DTOs
 */
class StoreRepositoryImpl(
    private val storeRemoteDataSource: StoreRemoteDataSource,
    private val storeLocalDataSource: StoreLocalDataSource,
    private val storeDTOMapper: StoreMapper
) : StoreRepository {

    /**
     * Wraps the single converted store in a one-element list so it can reuse the list-based cache
     * call.
     */
    override suspend fun cacheSimpleStoreInfo(simpleStoreInfo: PickupType.SimpleStoreInfo) {
        storeLocalDataSource.cacheStoreResults(listOf(storeDTOMapper.toStoreFromInfo(simpleStoreInfo)))
    }

    override fun getStoresByGeolocation(
        brandCode: String,
        lat: Double,
        lon: Double,
        queryParameters: Map<String, String>,
    ): Flow<Result2<List<Store>, ApiError>> = flow {
        val result =
            storeRemoteDataSource.getStoresByGeolocation(brandCode, lat, lon, queryParameters)

        // A Failure is passed on as is, so the collector sees the same ApiError. Each collection
        // emits exactly one value.
        emit(
            when (result) {
                is Success -> Success(result.value.toStoreList())
                is Failure -> result
            }
        )
    }

    override fun getStoresByZipCode(
        brandCode: String,
        zipCode: String,
        queryParameters: Map<String, String>,
    ): Flow<Result2<List<Store>, ApiError>> = flow {
        val result =
            storeRemoteDataSource.getStoresByZipCode(brandCode, zipCode, queryParameters)

        // This maps the stores list directly instead of calling toStoreList, but both paths end in
        // storeDTOMapper.toStores.
        emit(
            when (result) {
                is Success -> Success(storeDTOMapper.toStores(result.value.stores))
                is Failure -> result
            }
        )
    }

    /**
     * Get a store for a specific store id
     *
     * @param storeId   id of a store to be retrieved
     * @return [Flow] of [Result2] of [PickupType.SimpleStoreInfo] or [ApiError]
     */
    override fun getStoreById(
        storeId: String,
    ): Flow<Result2<PickupType.SimpleStoreInfo, ApiError>> = flow {
        val result =
            storeRemoteDataSource.getStoreById(storeId = storeId)

        // This when is used as an expression with no else branch, so it relies on Success and
        // Failure covering every Result2.
        emit(
            when (result) {
                is Success -> Success(result.value.toSimpleStoreInfo())
                is Failure -> result
            }
        )
    }

    /**
     * Private extension that delegates to storeDTOMapper, so the lookup flow reads as a chained
     * conversion.
     */
    private fun SimpleStoreDTO.toSimpleStoreInfo(): PickupType.SimpleStoreInfo {
        return storeDTOMapper.toSimpleStoreInfo(this)
    }

    /**
     * Only the stores field of the DTO is read here.
     */
    private fun StoresDTO.toStoreList(): List<Store> {
        return storeDTOMapper.toStores(this.stores)
    }

    override suspend fun cacheStoreResults(storeList: List<Store>) {
        storeLocalDataSource.cacheStoreResults(storeList)
    }

    override suspend fun saveSelectedStore(brandCode: String, store: Store) {
        storeLocalDataSource.saveSelectedStore(brandCode, store)
    }

    override suspend fun getCachedStores(ids: List<String>): List<Store> =
        storeLocalDataSource.getCachedStores(ids)

    /**
     * Returns null when no store has been saved for this brand code, as the local source declares.
     */
    override suspend fun getSelectedStoreByBrand(brandCode: String): Store? {
        return storeLocalDataSource.getSelectedStoreByBrand(brandCode)
    }
}
