/*
 * Declares one Retrofit POST that asks for the reset code by text message; the caller supplies
 * both the body map and the headers.
 */
package otp

import com.valvirex.velmedex.domain.session.otp.model.SmsResetResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Sends the password reset code by text message.
 */
interface OtpResetSmsApi {

    @POST("ux/mobile/v1/user/password-reset/sms")
    fun requestSmsReset(
        @Body body: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): Call<SmsResetResponse>
}
