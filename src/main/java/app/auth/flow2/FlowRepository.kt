/*
 * Adapts a FlowDataSource to the PingRepository contract by forwarding each call with its
 * arguments unchanged. ping goes to password sign-in and pingPasswordless goes to passwordless
 * sign-in. No result is transformed, so successes and errors come straight from the data source.
 */
package app.auth.flow2

import app.auth.ping.PingRepository
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.wallet.authentication.domain.model.PingResultInfo

class FlowRepository(
    private val getFlowDataSource: FlowDataSource
) : PingRepository {
    override suspend fun ping(
        username: String,
        password: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String?>
    ): Result2<PingResultInfo, ApiError> {
        return getFlowDataSource.signInWithPassword(username, password, flowId, tmxSessionId, additionalHeaders)
    }

    override suspend fun pingPasswordless(
        username: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String?>
    ): Result2<PingResultInfo, ApiError> {
        return getFlowDataSource.signInWithoutPassword(username, flowId, tmxSessionId, additionalHeaders)
    }
}
