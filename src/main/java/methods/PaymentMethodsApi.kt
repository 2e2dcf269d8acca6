package methods

import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod
import payment3.AddPaymentMethodRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The signed-in shopper's saved payment methods; every call answers with the list as it now stands.
 */
interface PaymentMethodsApi {

    @GET("ux/mobile/v1/user/payment-methods")
    fun getPaymentMethods(): Call<List<PaymentMethod>>

    @DELETE("ux/mobile/v1/user/payment-methods/{paymentMethodId}")
    fun deletePaymentMethod(@Path("paymentMethodId") paymentMethodId: String): Call<List<PaymentMethod>>

    @POST("ux/mobile/v1/user/payment-methods")
    fun addPaymentMethod(@Body body: AddPaymentMethodRequestBody): Call<List<PaymentMethod>>
}
