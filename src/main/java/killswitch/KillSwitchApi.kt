/*
 * Declares the Retrofit GET endpoint that returns a brand's Android kill-switch status as an
 * AMSKillSwitch, with the OS value as a query parameter and headers supplied by the caller.
 */
package killswitch

import com.valvirex.velmedex.domain.killswitch.model.AMSKillSwitch
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

interface KillSwitchApi {
    @GET("killswitch/status/{brandName}/android")
    fun fetchStatus(
        @Path("brandName") brandName: String,
        @Query("os") amsAndroidOSParam: String,
        @HeaderMap headers: Map<String, String>
    ): Call<AMSKillSwitch>
}
