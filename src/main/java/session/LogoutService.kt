package session

import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.HeaderMap

/**
 * Ends the signed-in shopper's session on the backend (ApiPathConfig's credential path
 * ux/mobile/v1/sessions); the caller sends Authorization, sessionId and X-BrandMarket.
 */
interface LogoutService {
    @DELETE("ux/mobile/v1/sessions")
    fun logoutSession(@HeaderMap headers: Map<String, String>): Call<Unit>
}
