package session

import com.valvirex.wallet.authentication.framework.signin.logout.model.RevokeSessionResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * Revokes one session id on the session service (ApiPathConfig's session path llsi_sessions/v1/).
 */
interface RevokeSessionsService {
    @DELETE("llsi_sessions/v1/{sessionId}")
    fun revokeSession(@Header("Authorization") authorization: String, @Path("sessionId") sessionId: String): Call<RevokeSessionResponse>
}
