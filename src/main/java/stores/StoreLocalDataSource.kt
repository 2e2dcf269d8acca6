package stores

import com.valvirex.velmedex.domain.home.shared.account.store.model.Store

/**
 * An interface representing a local data layer data store, such as a cached database store.
 */
interface StoreLocalDataSource {

    /**
     * Saves a new store selection to the storage layer
     * @param brandCode brand code
     * @param store   [Store] store to save as preferred for the give brandCode
     */
    suspend fun saveSelectedStore(brandCode: String, store: Store)

    /**
     * Looks up retrieves the locally persisted store by the given brand code
     *
     * @param brandCode a brand code of type string
     * @return [Store] prefered Store or null
     */
    suspend fun getSelectedStoreByBrand(brandCode: String): Store?

    /**
     * Caches stores to the local storage layer
     *
     * @param storeList [List<Store>] list of stores to be cached
     */
    suspend fun cacheStoreResults(storeList: List<Store>): Unit

    /**
     * Retrieves a list of stores from local cache
     *
     * @param ids a list of store ids as string
     * @return [List<[Store]>] list of stores matching any of the provided ids
     */
    suspend fun getCachedStores(ids: List<String>): List<Store>
}
