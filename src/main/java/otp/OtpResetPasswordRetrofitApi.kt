/*
 * Declares the three Retrofit calls of the code-based password reset. Each call sends a string map
 * as its JSON body, and the caller builds that map's keys.
 */
package otp

import com.valvirex.velmedex.domain.session.otp.model.OtpValidation
import com.valvirex.velmedex.domain.session.otp.model.UserResetPasswordOptions
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Password reset by one-time code: the reset options of an account, the code check and the new
 * password.
 */
interface OtpResetPasswordRetrofitApi {

    /**
     * The device id goes into the path. This is the only call here that takes no header map.
     */
    @POST("ux/mobile/v1/user/password-reset/otp/{deviceId}/validation")
    fun validateOtp(@Path("deviceId") deviceId: String, @Body body: Map<String, String>): Call<OtpValidation>

    @POST("ux/mobile/v1/user/password-reset/options")
    fun getResetPasswordOptions(
        @Body body: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): Call<UserResetPasswordOptions>

    /**
     * Call<Unit> means a success carries no body to read. The customer id goes into the path.
     */
    @PUT("ux/mobile/v1/user/{customerId}/password")
    fun resetPassword(
        @Path("customerId") customerId: String,
        @Body body: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): Call<Unit>
}
