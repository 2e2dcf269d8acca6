package service

import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.ObrezaProductModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/** The photo gallery service (Pixlee): the approved customer photos of one product (sku, page, per_page, api_key). */
interface PixleeProductService {

    @GET("api/v2/albums/from_sku")
    fun fetchProduct(@QueryMap params: MutableMap<String, String>): Call<ObrezaProductModel>
}
