/*
 * Both sign-in variants go through one private post, which builds a JSON body, merges the headers
 * and calls checkUsernamePassword for the flow id. A response that succeeds and has a body becomes
 * Success. Anything else is read from the error body as JSON, falling back to the HTTP message and
 * code.
 */
package app.auth.flow

import app.auth.flow2.FlowDataSource
import com.google.gson.JsonObject
import orders.OrderApi
import com.google.gson.JsonParser
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.wallet.authentication.domain.model.PingResultInfo
import result.ApiError

/**
 * Sends the credentials step of a sign-in flow over [OrderApi]; the server's {code, message} error
 * (2000 wrong credentials, 2002/2003 locked) comes back as a GenericError with that code.
 */
class OrderDataSource(private val service: OrderApi) : FlowDataSource {

    override suspend fun signInWithPassword(
        username: String,
        password: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String?>
    ): Result2<PingResultInfo, ApiError> = post(flowId, username, password, tmxSessionId, additionalHeaders)

    override suspend fun signInWithoutPassword(
        username: String,
        flowId: String,
        tmxSessionId: String,
        additionalHeaders: Map<String, String?>
    ): Result2<PingResultInfo, ApiError> = post(flowId, username, null, tmxSessionId, additionalHeaders)

    private suspend fun post(
        flowId: String,
        username: String,
        password: String?,
        tmxSessionId: String,
        additionalHeaders: Map<String, String?>
    ): Result2<PingResultInfo, ApiError> {
        val body = JsonObject().apply {
            addProperty("username", username)
            // The passwordless step sends the same request without a password field in the body.
            password?.let { addProperty("password", it) }
        }
        // Null header values are dropped before the non-null assertion, so the !! cannot throw;
        // tmxSessionID is added last, so it replaces any caller header with the same key.
        val headers = additionalHeaders.filterValues { it != null }.mapValues { it.value!! } + ("tmxSessionID" to tmxSessionId)
        val response = service.checkUsernamePassword(flowId, body, headers)
        val info = response.body()
        if (response.isSuccessful && info != null) return Success(info)
        // An empty, non-JSON or non-object error body makes runCatching give null; for example, an
        // HTML 502 page gives the message response.message() and the code 502.
        val error = runCatching { JsonParser.parseString(response.errorBody()?.string().orEmpty()).asJsonObject }.getOrNull()
        val message = error?.get("message")?.asString ?: response.message()
        // The code prefers the body's "code" (for example 2000) over the HTTP status, while
        // statusCode always keeps the HTTP status.
        return Failure(ApiError.GenericError(message, error?.get("code")?.asInt ?: response.code(), statusCode = response.code()))
    }
}
