/*
 * Declares the two sign-in operations a flow source must provide, one with a password and one
 * without, each taking a flow id, session id and extra headers and returning PingResultInfo or
 * ApiError.
 */
package app.auth.flow2

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.wallet.authentication.domain.model.PingResultInfo

interface FlowDataSource {
    suspend fun signInWithPassword(
        username: String,
        password: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String?>
    ): Result2<PingResultInfo, ApiError>

    suspend fun signInWithoutPassword(
        username: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String?>
    ): Result2<PingResultInfo, ApiError>
}
