/*
 * Declares a Retrofit POST endpoint that sends a wrapped email address and expects no response
 * body.
 */
package app.email

import com.valvirex.velmedex.domain.session.emailtriage.model.EmailLookupRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call

interface EmailLookupApi {
    @POST("ux/mobile/v1/user/email-lookup")
    fun postEmailLookup(@Body email: EmailLookupRequest): Call<Unit>
}
