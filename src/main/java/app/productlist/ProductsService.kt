/*
 * Retrofit declarations for the product search endpoint. Both methods GET the same path, send each
 * map entry as a query parameter and each header entry as a request header, and return an
 * unexecuted Call. The paged method also adds limit and page.
 */
package app.productlist

import com.valvirex.velmedex.domain.home.browse.search.model.ProductListModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProductsService {
    @GET("ux/mobile/v1/products/search")
    fun getProductsByParams(
        @QueryMap queryParameters: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<ProductListModel>

    @GET("ux/mobile/v1/products/search")
    fun getPagedProductsByParams(
        @QueryMap queryParameters: Map<String, String>,
        @Query("limit") loadSize: Int,
        @Query("page") pageNumber: Int,
        @HeaderMap headers: Map<String, String>
    ): Call<ProductListModel>
}
