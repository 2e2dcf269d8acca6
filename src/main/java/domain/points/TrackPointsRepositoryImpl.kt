/*
 * Adapts TrackPointsDataSource to the Flow-based TrackPointsRepository by wrapping a single fetch
 * call in a cold Flow.
 */
package domain.points

import com.valvirex.velmedex.domain.home.wallet.points.TrackPointsRepository
import com.valvirex.velmedex.domain.home.profile.wallet.points.TrackPointsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class TrackPointsRepositoryImpl(

    private val trackPointsDataSource: TrackPointsDataSource
) : TrackPointsRepository {
    /**
     * Each collection calls fetchPointsSummary again and emits exactly one Result. API failures
     * arrive as ApiError results, while an exception thrown by the source propagates to the
     * collector.
     */
    override fun getPointsSummary(headers: Map<String, String>): Flow<Result<TrackPointsResponse, ApiError>> =
        flow {
            val response = trackPointsDataSource.fetchPointsSummary(headers)
            emit(response)
        }
}
