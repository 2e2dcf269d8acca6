/*
 * Declares the suspending contract for ping authentication, with and without a password, each
 * returning a Result of PingResultInfo or ApiError.
 */
package app.auth.ping

import com.valvirex.wallet.authentication.domain.model.PingResultInfo

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

interface PingRepository {
    suspend fun ping(
        username: String,
        password: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String?>
    ): Result<PingResultInfo, ApiError>

    /**
     * Same as ping minus the password argument; both take header maps whose values may be null.
     */
    suspend fun pingPasswordless(
        username: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String?>
    ): Result<PingResultInfo, ApiError>
}
