/*
 * Passes each request through and, on a non-2xx response, reads the error body into a JSON object
 * and rewrites the response with that JSON as its new body. A 401 whose JSON holds code 1002 and
 * the active-session message goes to the base class's handleErrorResponse. That method runs
 * refreshSessionId and then either retries the request or returns an error response. The init
 * block gives the refresher the base class's success and error callbacks, so when the refresher
 * invokes them they set the retry request or the fallback response.
 */
package com.valvirex.velmedex.framework.network.interceptor

import app.auth3.SessionRefresher
import com.google.gson.JsonObject
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response

class SessionIdRefreshInterceptor(private val sessionIdRefresher : SessionRefresher,
                                  dispatcher : CoroutineDispatcher = Dispatchers.IO) : VelmedexUserSessionInterceptor(dispatcher) {

    companion object {}

    override suspend fun refreshSession(request : Request) {
        sessionIdRefresher.refreshSessionId()
    }

    override fun proceedRequest(chain : Interceptor.Chain, request : Request) : Response {
        val response = chain.proceed(request)
        return if (!response.isSuccessful) {
            handleFailedResponse(chain, request, response)
        } else {
            response
        }
    }

    private fun handleFailedResponse(chain : Interceptor.Chain, request : Request, response : Response) : Response {
        val responseBody = response.body
        // The body can be read only once, so its text is kept here and every later path builds a
        // new body from errorJson.
        val responseBodyString = responseBody?.string()
        val errorJson = parseErrorJson(responseBodyString)
        val contentType : MediaType? = responseBody?.contentType()
        responseBody?.close()

        // Only 401 can lead to a refresh; for example, a 500 keeps its code and gets the
        // re-serialised JSON as its body.
        if (response.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
            return handleUnauthorized(chain, request, response, contentType, errorJson)
        }

        return replaceBody(response, errorJson, contentType)
    }

    private fun handleUnauthorized(
        chain : Interceptor.Chain,
        request : Request,
        response : Response,
        contentType : MediaType?,
        errorJson : JsonObject
    ) : Response {
        // A 401 without the matching code and message is returned like any other failure. If no
        // callback gives a result, the caller gets code 1002 with "Failed to refresh the session
        // id".
        return if (isSessionExpiredError(errorJson)) {
            handleErrorResponse(
                chain, request, response, contentType, errorJson,
                ProcessErrors(
                    1002,
                    "Failed to refresh the session id",
                    "Coroutine scope no longer needed"
                )
            )
        } else {
            replaceBody(response, errorJson, contentType)
        }
    }

    private fun isSessionExpiredError(errorJson : JsonObject) =
        errorJson.has("code") && runCatching { errorJson["code"].asInt }.getOrNull() == 1002 &&
                errorJson.has("message") &&
                errorJson["message"].asString.contains("An active session is required for this endpoint", true)

    /**
     * Registered once per instance, so callbacks act on this interceptor's saved state.
     */
    init {
        sessionIdRefresher.setRefreshCallbacks(
            this::successCallback,
            this::errorCallback
        )
    }
}
