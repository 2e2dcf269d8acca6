package orders

import com.google.gson.JsonObject
import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The identity server's authentication-flow API (pf-ws/authn/flows/ under the credentials base commerce/credentials/, as ApiPathConfig names it):
 * posts the username step (and password) of a flow started by authorize with response_mode pi.flow.
 */
interface OrderApi {
    @POST("pf-ws/authn/flows/{flowId}")
    suspend fun checkUsernamePassword(
        @Path("flowId") flowId: String,
        @Body body: JsonObject,
        @HeaderMap headers: Map<String, String>,
    ): Response<PingResultInfo>
}
