package remote

import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

/**
 * The store card savings calculator for the current bag.
 */
interface SavingsCalculatorApi {
    @GET("ux/mobile/v1/cart/savings-calculator")
    fun getCardPromo(@HeaderMap headers: Map<String, String>): Call<MyBagModel.MyBagCardPromo>
}
