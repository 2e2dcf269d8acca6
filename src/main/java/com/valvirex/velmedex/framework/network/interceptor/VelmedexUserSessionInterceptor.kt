/*
 * Runs each request through a subclass's proceedRequest and lets subclasses hold a failing call
 * while a session refresh coroutine runs. handleErrorResponse saves the failing request, response,
 * content type and error JSON in fields. It launches refreshSession on the dispatcher and blocks
 * the calling thread until that job ends. During that wait, successCallback turns the saved
 * request into a retry, or errorCallback turns the saved response into a fallback. Afterwards the
 * saved state is cleared. The call then retries, returns the fallback, or builds an error response
 * from ProcessErrors.
 */
package com.valvirex.velmedex.framework.network.interceptor

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Subclasses decide which failures need a session refresh. The state fields are per instance, so
 * every call through one interceptor shares them, and handleErrorResponse lets one call in at a
 * time.
 */
@Instrumented
abstract class VelmedexUserSessionInterceptor(private val dispatcher : CoroutineDispatcher) : Interceptor {

    companion object

    /**
     * processErrorCode and processErrorMessage form the error response when neither callback left
     * a result; processCancellationReason is given to cancelSession as the job's last step.
     */
    @Keep
    protected data class ProcessErrors(
        val processErrorCode : Int,
        val processErrorMessage : String,
        val processCancellationReason : String
    )

    /**
     * Set only while a refresh runs, so callbacks arriving outside one find nulls and do nothing.
     */
    private var lastRequest : Request? = null
    private var lastResponse : Response? = null
    private var contentType : MediaType? = null
    private var errorJson : JsonObject? = null

    /**
     * Results written by the callbacks and cleared before each refresh so an earlier call's
     * outcome is never reused.
     */
    private var retryRequest : Request? = null
    private var fallbackResponse : Response? = null

    private var sessionJob : Job? = null

    abstract suspend fun refreshSession(request : Request)

    abstract fun proceedRequest(chain : Interceptor.Chain, request : Request) : Response

    protected fun setSessionJob(job : Job?) {                 // Set the current job
        sessionJob = job
    }

    protected fun getSessionJob() : Job? = sessionJob       // Get the current pending job

    /**
     * Rebuilds the saved request unchanged for the retry; it is a no-op if no refresh is in
     * progress.
     */
    protected fun successCallback() {
        lastRequest?.let {
            retryRequest = it.newBuilder().build()
        }
    }

    /**
     * All three saved values must be non-null, so a body without a content type leaves
     * fallbackResponse unset and the ProcessErrors default is used.
     */
    protected fun errorCallback(code : Int, message : String) {
        val response = lastResponse
        val contentType = contentType
        val errorJson = errorJson
        if (response != null && contentType != null && errorJson != null) {
            fallbackResponse = buildErrorResponse(response, contentType, errorJson, code, message)
        }
    }

    protected fun startSessionJob() {                         // Start the pending job and wait for it to finish
        // Blocks the interceptor's thread; start() has no effect on an already launched job, and
        // with no job both calls do nothing.
        runBlocking {
            sessionJob?.start()
            sessionJob?.join()
        }
    }

    /**
     * Runs inside the job as its final step, so sessionJob becomes null before the waiting caller
     * resumes.
     */
    protected fun cancelSession(cancellationReason : String) {
        if (sessionJob?.isActive == true) {
            sessionJob?.cancel(CancellationException(cancellationReason))
        }
        sessionJob = null
    }

    @Synchronized
    protected fun handleErrorResponse(
        chain : Interceptor.Chain, request : Request, response : Response, contentType : MediaType?,
        errorJson : JsonObject, processErrors : ProcessErrors
    ) : Response {
        // With a refresh still active, waits for it and then sends the original request again
        // without saving any state.
        if (sessionJob?.isActive == true) {                                  // Queue calls if there is a coroutine job in progress
            startSessionJob()
            return proceedRequest(chain, request)
        } else {                                                             // Process to launch a refresh request in a coroutine
            // The callbacks read these fields while the job runs.
            saveState(request, response, contentType, errorJson)

            retryRequest = null
            fallbackResponse = null
            sessionJob = CoroutineScope(dispatcher).launch {
                refreshSession(request)
                // The subclass already consumed this body, so the response is closed once the
                // refresh is done.
                response.close()
                cancelSession(processErrors.processCancellationReason)
            }

            startSessionJob()
            // Cleared after the wait so callbacks that arrive later cannot touch this call's
            // response.
            saveState(null, null, null, null)

            // A success callback wins; otherwise the error callback's response; otherwise the
            // ProcessErrors code and message.
            return if (retryRequest != null) {
                proceedRequest(chain, retryRequest!!)
            } else {
                fallbackResponse
                    ?: buildErrorResponse(response, contentType, errorJson, processErrors.processErrorCode, processErrors.processErrorMessage)
            }
        }
    }

    private fun saveState(request : Request?, response : Response?, contentType : MediaType?, errorJson : JsonObject?) {
        lastRequest = request
        lastResponse = response
        this.contentType = contentType
        this.errorJson = errorJson
    }

    override fun intercept(chain : Interceptor.Chain) : Response {
        // Every request goes straight to the subclass, which decides when handleErrorResponse is
        // needed.
        return proceedRequest(chain, chain.request())
    }

    protected fun buildErrorResponse(response : Response, contentType : MediaType?, errorJson : JsonObject, code : Int, message : String) : Response {
        // Only non-2xx positive codes survive: 401 stays 401, 1002 stays 1002, but 200 or 0 become
        // 1.
        val safeCode = if (isErrorCode(code)) code else 1
        return response.newBuilder()
            .body(errorJson.toString().toResponseBody(contentType))
            .code(safeCode)
            .message(message)
            .build()
    }

    protected fun parseErrorJson(responseBodyString : String?) : JsonObject {
        // Any parse failure gives null here, which falls through to the empty object below.
        val jsonElement : JsonElement? = runCatching { JsonParser.parseString(responseBodyString) }.getOrNull()

        return if (jsonElement?.isJsonObject == true) {
            jsonElement.asJsonObject
        } else {
            JsonObject() // Return an empty JsonObject if the body is not JSON or not a JSON object
        }
    }

    /**
     * Keeps the original code and message and swaps only the body.
     */
    protected fun replaceBody(response : Response, errorJson : JsonObject, contentType : MediaType?) : Response =
        response.newBuilder().body(errorJson.toString().toResponseBody(contentType)).build()

    private fun isErrorCode(code : Int) = code > 0 && (200 > code || code >= 300)
}
