package stores

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.home.profile.account.store.model.SimpleStoreDTO
import com.valvirex.velmedex.domain.home.profile.account.store.model.StoresDTO

/**
 * An interface representing a remote data layer data source.
 */
interface StoreRemoteDataSource {

    /**
     * Retrieves stores for the given brand code near the provided latitude and longitude
     *
     * @param brandCode a brand code of type string
     * @param latitude  a geolocation coordinate as latitude
     * @param longitude a geolocation coordinate as longitude
     * @param queryParameters map of additional search parameters
     * @return [Result2] of [StoresDTO] or [ApiError]
     */
    fun getStoresByGeolocation(
        brandCode: String, latitude: Double, longitude: Double,
        queryParameters: Map<String, String>
    ): Result2<StoresDTO, ApiError>

    /**
     * Retrieves stores for the given brand code near the provided zip code
     *
     * @param brandCode a brand code of type string
     * @param zipCode   a location zip code
     * @param queryParameters map of additional search parameters
     * @return [Result2] of [StoresDTO] or [ApiError]
     */
    fun getStoresByZipCode(
        brandCode: String, zipCode: String,
        queryParameters: Map<String, String>
    ): Result2<StoresDTO, ApiError>

    /**
     * Retrieves a store for a specific store id
     *
     * @param storeId   id of a store to be retrieved
     * @return [Result2] of [SimpleStoreDTO] or [ApiError]
     */
    fun getStoreById(storeId: String): Result2<SimpleStoreDTO, ApiError>

}
