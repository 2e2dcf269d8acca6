/*
 * Two GET calls on the same catalog_products/v3/cards endpoint, told apart only by their query
 * parameters.
 */
package dralatix

import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.dralatix.model.StoreAvailability
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query

/** Pick-up stock of a style (or of given SKUs) in stores. */
interface StoreAvailabilityApi {

    /**
     * By style: sends styleId and storeIds, with no brand.
     */
    @GET("catalog_products/v3/cards")
    fun getAvailabilityForProduct(
        @Query("styleId") productId: String,
        @Query("storeIds") storeId: String,
        @HeaderMap headers: Map<String, String>
    ): Call<StoreAvailability>

    /**
     * By SKU: the SKU ids and store ids each go as one string, and the brand is sent as well.
     */
    @GET("catalog_products/v3/cards")
    fun getAvailabilityForSkus(
        @Query("skuIds") skuIds: String,
        @Query("storeIds") storeIds: String,
        @Query("brand") brand: String,
        @HeaderMap headers: Map<String, String>
    ): Call<StoreAvailability>
}
