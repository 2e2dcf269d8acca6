/*
 * Retrofit endpoints for the product page: the mobile product detail and the catalog aggregation
 * product. Each returns a Call that the caller must execute or enqueue.
 */
package app.product.api

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailCapiModel
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ProductDetailModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The product page: the mobile product detail and the catalog (CAPI) product of a type. */
interface ProductDetailService {

    /**
     * Retrofit leaves out the cc query when colorId is null. The caller supplies headers and any
     * extra queries on each request.
     */
    @GET("ux/mobile/v1/products/{productId}")
    fun getProductDetail(
        @Path("productId") productId: String,
        @Query("cc") colorId: String?,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queries: Map<String, String>
    ): Call<ProductDetailModel>

    /**
     * Both productType and productId fill the path, and params are added as query parameters.
     */
    @GET("commerce/catalog/aggregation/v1/products/{productType}/{productId}")
    fun getProductDetailCapi(
        @Path("productType") productType: String,
        @Path("productId") productId: String,
        @QueryMap params: Map<String, String>
    ): Call<ProductDetailCapiModel>
}
