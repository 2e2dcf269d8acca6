/*
 * Retrofit definition of the GET request that returns the user's personalization response.
 */
package app.personalization

import com.valvirex.wallet.personalization.library.data.PersonalizationResponse
import retrofit2.Call
import retrofit2.http.GET

interface PersonalizationService {
    @GET("ux/mobile/v1/user/personalization")
    fun fetchPersonalization(): Call<PersonalizationResponse>
}
