package onetrust.data

import com.valvirex.velmedex.domain.onetrust.model.OneTrustJwtTokenModel
import eo0.f_2
import eo0.j_2
import eo0.s_2
import retrofit2.Call

interface OneTrustApi {

    /**
     * The response body maps to OneTrustJwtTokenModel and is unwrapped by makeCall in
     * OneTrustRemoteDataSource.
     */
    @f_2("commerce/customer_privacy_preferences/v1/{CUSTOMER_ID}/jwt")
    fun requestJwt(
        @s_2("CUSTOMER_ID") customerId: String,
        @j_2 headers: Map<String, String>
    ): Call<OneTrustJwtTokenModel>
}
