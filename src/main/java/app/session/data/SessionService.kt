package app.session.data

import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The shopper's session on the backend (ApiPathConfig's session path): each call opens a new one.
 */
interface SessionService {
    @POST("llsi_sessions/v1/")
    fun createSession(@HeaderMap headers: Map<String, String>): Call<SessionResponse>
}

data class SessionResponse(val sessionId: String)
