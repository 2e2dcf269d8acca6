package app.points

import com.valvirex.velmedex.domain.home.profile.wallet.points.TrackPointsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HeaderMap

/**
 * Api which returns points summary.
 */
interface PointsSummaryApi {
    /**
     * Gets the points summary for the user.
     *
     * @param headers set of headers to be added manually.
     */
    @GET("ux/mobile/v1/loyalty/points-summary")
    fun getPointsSummary(@HeaderMap headers: Map<String, String>): Call<TrackPointsResponse>
}
