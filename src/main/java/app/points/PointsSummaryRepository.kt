package app.points

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.domain.home.profile.wallet.points.TrackPointsResponse
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import domain.points.TrackPointsDataSource

/**
 * Provides access to points summary data from the API
 */
class PointsSummaryRepository(
    private val pointsService: PointsSummaryApi
) : BaseApiCaller(), TrackPointsDataSource {

    /**
     * Retrieves the user's loyalty points summary.
     */
    override suspend fun fetchPointsSummary(headers: Map<String, String>): Result2<TrackPointsResponse, ApiError> {
        // Building the Retrofit Call does not send the request; makeCall runs it and wraps the
        // outcome in Result2.
        return makeCall(pointsService.getPointsSummary(headers))
    }
}
