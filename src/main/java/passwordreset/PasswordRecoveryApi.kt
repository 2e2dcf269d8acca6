/*
 * Declares the Retrofit POST that sends an email body to request a password reset.
 */
package passwordreset

import com.valvirex.velmedex.data.body.EmailBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PasswordRecoveryApi {
    @POST("ux/mobile/v1/user/password-reset")
    fun sendPasswordReset(@Body email: EmailBody): Call<Unit>
}
