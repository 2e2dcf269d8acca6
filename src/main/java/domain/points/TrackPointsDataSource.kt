/*
 * Declares a suspending source that fetches the points summary using request headers and yields
 * either the response or an ApiError.
 */
package domain.points

import com.valvirex.velmedex.domain.home.profile.wallet.points.TrackPointsResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface TrackPointsDataSource {
    suspend fun fetchPointsSummary(headers: Map<String, String>): Result<TrackPointsResponse, ApiError>
}
