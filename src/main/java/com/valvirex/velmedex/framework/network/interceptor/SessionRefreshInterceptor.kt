/*
 * Keeps a user session fresh around each outgoing call and turns failed responses into rebuilt
 * error responses. When refreshTokenServiceManager reports an active session, proceedRequest
 * launches a background account-status job on the given dispatcher before the request goes out, so
 * the request never waits for it. A successful response passes through untouched. Otherwise the
 * body is read once into a JsonObject and routed first by HTTP status, then by which fields the
 * JSON carries. Auth-like failures go to handleErrorResponse with code 1003, and some of them are
 * also recorded as breadcrumbs; other errors are rebuilt with a code and message or passed to
 * replaceBody.
 */
package com.valvirex.velmedex.framework.network.interceptor

import annotations.SkipRefresh
import app.auth3.SessionAuthenticator
import com.google.gson.JsonObject
import retrofit2.Invocation
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics4.NewRelicTracker
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import app.authentication.sdk.SessionRefresher
import app.analytics.errors.TokenLoopInterceptorTracking

/**
 * refreshTokenServiceManager only answers whether a session is active. tokenRefresher does the
 * account-status work and reports back through the callbacks registered in init. dispatcher goes
 * to the parent and also runs each scheduled refresh job.
 */
class SessionRefreshInterceptor(
    private val refreshTokenServiceManager: SessionRefresher,
    private val tokenRefresher: SessionAuthenticator,
    private val newRelicClient: NewRelicTracker,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : VelmedexUserSessionInterceptor(dispatcher) {

    /**
     * Matched case-insensitively and as whole strings by matchesUnauthorizedKeyword, so
     * "INVALID_GRANT" counts but "invalid_grant_type" does not.
     */
    private val unauthorizedErrors = listOf(
        "invalid_access_token",
        "invalid_grant",
        "UnAuthorized"
    )

    init {
        // Registered once per instance, at construction; a null message from the authenticator
        // reaches errorCallback as an empty string.
        tokenRefresher.setCallbacks(
            successCallback = ::successCallback,
            errorCallback = { code, message -> errorCallback(code, message.orEmpty()) }
        )
    }

    /**
     * Runs the same account-status check as the background job, but suspends until it finishes
     * instead of launching it.
     */
    override suspend fun refreshSession(request: Request) {
        tokenRefresher.handleAccountStatus(request.hasSkipRefreshAnnotation())
    }

    override fun proceedRequest(chain: Interceptor.Chain, request: Request): Response {
        // Checked on every call; with no active session no job is scheduled and the request goes
        // straight through.
        if (refreshTokenServiceManager.hasActiveSession()) {
            scheduleTokenRefresh(request)
        }

        // The refresh job is only launched, not awaited, so this request goes out as it was built,
        // whether or not the refresh has finished.
        val response = chain.proceed(request)
        return if (response.isSuccessful) response else handleUnsuccessfulResponse(chain, request, response)
    }

    private fun handleUnauthorized(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        mediaType: MediaType?,
        errorJson: JsonObject
    ): Response {
        // A 401 only counts as a session failure when the JSON carries one of the keywords; a 401
        // with, say, {"error":"forbidden"} skips the breadcrumb and keeps its parsed body via
        // replaceBody.
        return if (isUnauthorizedError(errorJson)) {
            reportAuthFailure(
                "Received Unauthorized message (invalid_grant/invalid_access_token/UnAuthorized)",
                request,
                errorJson
            )
            handleRefreshFailure(chain, request, response, mediaType, errorJson)
        } else {
            replaceBody(response, errorJson, mediaType)
        }
    }

    /**
     * Three shapes are checked in order: a string "error", any "name" inside an "errors" array,
     * then "error.errorMessage" or a top-level "message"; the first match wins.
     */
    private fun isUnauthorizedError(errorJson: JsonObject) =
        hasUnauthorizedError(errorJson) ||
                hasUnauthorizedErrors(errorJson) ||
                isUnauthorizedMessage(errorJson)

    private fun isUnauthorizedMessage(errorJson: JsonObject): Boolean {
        return try {
            hasUnauthorizedErrorMessage(errorJson) ||
                    hasUnauthorizedMessageField(errorJson)
        } catch (exception: Exception) {
            false
        }
    }

    private fun hasUnauthorizedError(errorJson: JsonObject): Boolean {
        return try {
            // If "error" is an object rather than a string, asString throws and the catch returns
            // false, leaving that shape to hasUnauthorizedErrorMessage.
            val value = errorJson
                .takeIf { it.has("error") }
                ?.get("error")
                ?.asString
            value?.let(::matchesUnauthorizedKeyword) ?: false
        } catch (exception: Exception) {
            false
        }
    }

    private fun hasUnauthorizedErrors(errorJson: JsonObject): Boolean {
        return try {
            // Example: {"errors":[{"name":"foo"},{"name":"Invalid_Grant"}]} is true because any()
            // stops at the second entry; a non-array "errors" or a non-object entry throws and
            // yields false.
            errorJson
                .takeIf { it.has("errors") }
                ?.get("errors")
                ?.asJsonArray
                ?.any { error ->
                    error.asJsonObject
                        .takeIf { it.has("name") }
                        ?.get("name")
                        ?.asString
                        ?.let(::matchesUnauthorizedKeyword) ?: false
                } ?: false
        } catch (exception: Exception) {
            false
        }
    }

    /**
     * False for any request without an Invocation tag, so untagged requests are always
     * treated as refreshable.
     */
    private fun Request.hasSkipRefreshAnnotation(): Boolean {
        // Retrofit attaches the Invocation tag, so this sees the SkipRefresh annotation on the
        // service interface method that built the request.
        val proxyAnnotation = this.tag(Invocation::class.java)
            ?.method()
            ?.getAnnotation(SkipRefresh::class.java)
        return proxyAnnotation != null
    }

    private fun matchesUnauthorizedKeyword(unauthorizedError: String): Boolean {
        return unauthorizedErrors.any { errorKeyword ->
            errorKeyword.equals(unauthorizedError, ignoreCase = true)
        }
    }

    private fun reportAuthFailure(
        reason: String,
        request: Request,
        errorJson: JsonObject
    ) {
        // Only the presence and emptiness of the Authorization header are recorded, not its value;
        // a header set to an empty string gives hasToken true but webviewTokenCreated false.
        val headerList = request.headers
        val hasToken = headerList["Authorization"] != null
        val hasTokenLength = headerList["Authorization"]?.isNotEmpty() == true
        val payload = errorJson.toString()
        val urlPath = request.url.encodedPath
        val webviewTokenCreated = hasToken && hasTokenLength
        newRelicClient.recordBreadcrumb(
            TokenLoopInterceptorTracking(
                reason,
                payload,
                urlPath,
                hasToken,
                webviewTokenCreated
            )
        )
    }

    // Starts a refresh job unless one is still running.
    private fun scheduleTokenRefresh(request: Request) {
        // startSessionJob runs on both paths, including when an already running job is kept rather
        // than replaced.
        if (getSessionJob()?.isActive != true) {
            // Each job gets a fresh scope on dispatcher, and cancelSession is called after
            // handleAccountStatus returns, with the same reason text that handleRefreshFailure
            // passes in ProcessErrors.
            setSessionJob(CoroutineScope(dispatcher).launch {
                tokenRefresher.handleAccountStatus(request.hasSkipRefreshAnnotation())
                cancelSession("Coroutine scope no longer needed")
            })
        }
        startSessionJob()
    }

    private fun handleRefreshFailure(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        mediaType: MediaType?,
        errorJson: JsonObject
    ): Response {
        // Shared by every auth-failure path: keyword 401, code 2500, body status 93 or 401, and
        // OAuth invalid_grant or invalid_access_token. Each path hands over error 1003 with the
        // same cancellation reason as the background job.
        return handleErrorResponse(
            chain,
            request,
            response,
            mediaType,
            errorJson,
            ProcessErrors(
                processErrorCode = 1003,
                processErrorMessage = "Failed to refresh the token",
                processCancellationReason = "Coroutine scope no longer needed"
            )
        )
    }

    private fun handleUnsuccessfulResponse(
        chain: Interceptor.Chain,
        request: Request,
        response: Response
    ): Response {
        val responseBody = response.body
        // string() reads the whole body, so the original body cannot be read again; from here on
        // every branch works from errorJson and mediaType.
        val rawBody = responseBody?.string()
        val errorJson = parseErrorJson(rawBody)
        val mediaType = responseBody?.contentType()
        responseBody?.close()

        // Only 401 and 400 have their own handlers; any other status, such as 403 or 500, falls to
        // routeErrorResponse.
        return when (response.code) {
            HttpURLConnection.HTTP_UNAUTHORIZED ->
                handleUnauthorized(chain, request, response, mediaType, errorJson)

            HttpURLConnection.HTTP_BAD_REQUEST -> {
                // Only the password-update OTP endpoint gets its meta.userMessage copied up; the
                // same body from any other path goes to handleRefreshTokenError.
                val isPasswordOtpEndpoint =
                    request.url.encodedPath.contains("ux/mobile/v1/user/otp/password-update")

                // isJsonPrimitive must hold before rebuildWithUserMessage reads the value with
                // asString; a missing or object userMessage falls back to handleRefreshTokenError.
                val hasMetaUserMessage =
                    isPasswordOtpEndpoint && errorJson["meta"]?.takeIf { it.isJsonObject }
                        ?.asJsonObject?.get("userMessage")?.isJsonPrimitive == true

                if (hasMetaUserMessage) {
                    rebuildWithUserMessage(response, mediaType, errorJson)
                } else {
                    handleRefreshTokenError(response, mediaType, errorJson)
                }
            }

            else ->
                routeErrorResponse(chain, request, response, mediaType, errorJson)
        }
    }


    private fun handleRefreshTokenError(
        response: Response,
        mediaType: MediaType?,
        errorJson: JsonObject
    ): Response {
        // Matching is exact and case-sensitive. Both expired and invalid refresh tokens map to
        // code 1007 with the single message "Invalid Refresh Token", and a missing
        // error_description becomes "", which keeps the body via replaceBody.
        val errorMessage = if (errorJson.has("error_description")) {
            errorJson["error_description"].asString
        } else ""

        return when (errorMessage) {
            "Invalid Refresh Token", "Refresh Token expired" -> {
                buildErrorResponse(response, mediaType, errorJson, 1007, "Invalid Refresh Token")
            }

            else -> replaceBody(response, errorJson, mediaType)
        }
    }

    private fun rebuildWithUserMessage(
        response: Response,
        mediaType: MediaType?,
        errorJson: JsonObject
    ): Response {
        // The caller has already checked that meta is an object holding a primitive userMessage,
        // so these reads do not throw.
        val userMessage = errorJson["meta"].asJsonObject["userMessage"].asString

        // The copy leaves errorJson as parsed, and "message" is added or overwritten:
        // {"meta":{"userMessage":"Code expired"}} becomes the same object plus "message":"Code
        // expired".
        val updatedJson = errorJson.deepCopy()
        updatedJson.addProperty("message", userMessage)

        val newBody = updatedJson.toString()
            .toResponseBody(mediaType)

        // newBuilder keeps the original status code and headers and swaps in only the new body.
        return response.newBuilder()
            .body(newBody)
            .build()

    }


    private fun handleCodeError(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        mediaType: MediaType?,
        errorJson: JsonObject
    ): Response {

        // runCatching turns a null, non-numeric or non-primitive "code" into null, which falls to
        // replaceBody. Gson's asInt parses numeric strings, so both 2500 and "2500" take the
        // refresh-failure path.
        return when (runCatching { errorJson["code"].asInt }.getOrNull()) {
            2500 -> handleRefreshFailure(
                chain,
                request,
                response,
                mediaType,
                errorJson
            )

            else -> {
                replaceBody(response, errorJson, mediaType)
            }
        }
    }

    private fun handleStatusError(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        mediaType: MediaType?,
        errorJson: JsonObject
    ): Response {
        // Example: {"error":{"errorCode":93,"errorMessage":"x"}} gives 93 and "x" and goes to the
        // refresh failure; {"error":"access_denied"} has neither field, so it becomes code 1 with
        // "Unknown Error".
        val errorMsg = parseErrorMessage(errorJson)
        val errorCode = parseErrorCode(errorJson)

        return when (errorCode) {
            // These are codes read from the JSON body, not the HTTP status, which is never 401 on
            // this path.
            93, HttpURLConnection.HTTP_UNAUTHORIZED -> {
                reportAuthFailure(
                    "Received status code $errorCode",
                    request,
                    errorJson
                )
                handleRefreshFailure(chain, request, response, mediaType, errorJson)
            }

            else -> buildErrorResponse(response, mediaType, errorJson, errorCode, errorMsg)
        }
    }

    private fun handleOAuthError(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        mediaType: MediaType?,
        errorJson: JsonObject
    ): Response {
        val error = errorJson["error"].asString
        val errorDescription = errorJson["error_description"].asString

        // Matching here is exact and case-sensitive, unlike matchesUnauthorizedKeyword.
        // "invalid_grant" or "invalid_access_token" takes the refresh-failure path whatever the
        // description says, and "UnAuthorized" is not listed here.
        return when (error) {
            "invalid_grant", "invalid_access_token" -> {
                handleRefreshFailure(chain, request, response, mediaType, errorJson)
            }

            else -> when (errorDescription) {
                "Invalid Refresh Token", "Refresh Token expired" -> {
                    buildErrorResponse(
                        response, mediaType, errorJson,
                        1007, "Invalid Refresh Token"
                    )
                }

                else -> replaceBody(response, errorJson, mediaType)
            }
        }
    }

    private fun routeErrorResponse(
        chain: Interceptor.Chain,
        request: Request,
        response: Response,
        mediaType: MediaType?,
        errorJson: JsonObject
    ): Response {
        // The whole serialized body is searched, so the grant_type marker can sit in any field.
        val jsonString = errorJson.toString()

        // Branch order matters: "code" is tested before the OAuth pair, so
        // {"code":2500,"error":"invalid_grant","error_description":"d"} goes to handleCodeError.
        return when {
            // Builds the 1003 response directly, without handleErrorResponse or a breadcrumb.
            jsonString.contains("grant_type=refresh_token") ->
                buildErrorResponse(
                    response = response,
                    contentType = mediaType,
                    errorJson = errorJson,
                    code = 1003,
                    message = "Failed to refresh the token"
                )

            errorJson.has("code") ->
                handleCodeError(chain, request, response, mediaType, errorJson)

            errorJson.has("error") && errorJson.has("error_description") ->
                handleOAuthError(chain, request, response, mediaType, errorJson)

            // Reached with "error" alone, or with both userMessage and errorCode. A userMessage
            // without errorCode falls to the last branch, which keeps the HTTP status as the code,
            // so a 500 whose JSON has none of these fields yields code 500.
            errorJson.has("error") ||
                    (errorJson.has("userMessage") && errorJson.has("errorCode")) ->
                handleStatusError(chain, request, response, mediaType, errorJson)

            else ->
                buildErrorResponse(
                    response = response,
                    contentType = mediaType,
                    errorJson = errorJson,
                    code = response.code,
                    message = "No parcelable error received"
                )
        }
    }

    private fun hasUnauthorizedErrorMessage(errorJson: JsonObject): Boolean {
        // Expects "error" as an object; a string "error" makes asJsonObject throw, which
        // isUnauthorizedMessage catches.
        if (errorJson.has("error") && errorJson["error"].asJsonObject.has("errorMessage")) {
            val errorMessage = errorJson["error"].asJsonObject["errorMessage"].asString
            if (matchesUnauthorizedKeyword(errorMessage)) {
                return true
            }
        }
        return false
    }

    private fun hasUnauthorizedMessageField(errorJson: JsonObject): Boolean {
        // Example: {"message":"Unauthorized"} matches through the case-insensitive keyword check.
        if (errorJson.has("message")) {
            val message = errorJson["message"].asString
            if (matchesUnauthorizedKeyword(message)) {
                return true
            }
        }
        return false
    }

    private fun parseErrorCode(errorJson: JsonObject): Int {
        // An "error" object wins over a top-level errorCode. The top-level value is read as a
        // string and then converted, so "401" and 401 both give 401, and 1 is the default when no
        // code is found.
        return if (errorJson.has("error") && errorJson["error"].isJsonObject) {
            val errorObject = errorJson["error"].asJsonObject
            if (errorObject.has("errorCode")) {
                errorObject["errorCode"].asInt
            } else {
                1
            }
        } else if (errorJson.has("errorCode")) {
            errorJson["errorCode"].asString.toInt()
        } else {
            1
        }
    }

    private fun parseErrorMessage(errorJson: JsonObject): String {
        // Message priority mirrors parseErrorCode: error.errorMessage first, then a top-level
        // userMessage, else "Unknown Error"; a string "error" skips the first branch.
        return when {
            errorJson.has("error") && errorJson["error"].isJsonObject -> {
                val errorObject = errorJson["error"].asJsonObject
                if (errorObject.has("errorMessage")) {
                    errorObject["errorMessage"].asString
                } else {
                    "Unknown Error"
                }
            }

            errorJson.has("userMessage") -> {
                errorJson["userMessage"].asString
            }

            else -> {
                "Unknown Error"
            }
        }
    }

    companion object {
    }
}
