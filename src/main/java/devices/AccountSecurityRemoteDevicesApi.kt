/*
 * Retrofit declarations for a single sessions path per account: GET reads the device list, and
 * DELETE on the same path revokes the sessions.
 */
package devices

import com.valvirex.velmedex.domain.home.profile.account.devices.model.RemoteDevices
import com.valvirex.velmedex.domain.home.profile.account.devices.model.Revocation
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The account's sessions on other devices, and signing them all out.
 */
interface AccountSecurityRemoteDevicesApi {
    @GET("ux/mobile/v1/user/{accountId}/sessions")
    fun getRemoteDevices(@Path("accountId") accountId: String): Call<RemoteDevices>

    /**
     * Same path as the GET; only the HTTP method differs, and the body is read as a Revocation.
     */
    @DELETE("ux/mobile/v1/user/{accountId}/sessions")
    fun revokeRemoteDevices(@Path("accountId") accountId: String): Call<Revocation>
}
