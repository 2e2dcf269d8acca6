/*
 * Turns an address-update ApiResponse into the value a suspended coroutine waits for. Called as a
 * one-argument callback, it parses the body text into List<AddressResponse> and resumes the
 * continuation with Success. When parsing throws, it resumes with an ErrorResult carrying a code
 * and the cause. Errors are wrapped in Result.success rather than Result.failure, so the caller
 * never sees a thrown exception here.
 */
package com.valvirex.velmedex.framework.account.address

import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import network.AddressServiceContext
import network.GapErrorMessages
import network.JsonErrorMessages
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Lambda
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import result.ApiError as ErrorInfo
import api.ApiResponse

@Instrumented
class AddressServiceImplUpdateAddressPut2(
    private val context: AddressServiceContext,
    private val continuation: CancellableContinuation<Any>,
    private val gson: Gson,
    private val identifier: String
) : Lambda<Unit>(1), Function1<ApiResponse<Any>, Unit>{
    override fun invoke(it: ApiResponse<Any>) {
        try {
            // For response contains'nt body
            if (it.body.toString().isBlank() && List::class == Unit::class) {
                val success = Success(Unit as List<AddressResponse>)
                // Guarded because a cancelled or already-resumed continuation must not be resumed
                // again; a double resume throws.
                if (!continuation.isCancelled && !continuation.isCompleted)
                    continuation.resumeWith(Result.success(success))
            } else {
                // For models with body
                val body = it.body.toString()
                // Type comes from AddressResponseListTypeToken2, which keeps the list's element
                // type for Gson despite erasure.
                val type = AddressResponseListTypeToken2().type
                val response: Any? = if (gson !is Gson) gson.fromJson(
                    body,
                    type
                ) else GsonInstrumentation.fromJson(
                    gson,
                    body,
                    type
                )
                val success = Success(response)
                if (!continuation.isCancelled && !continuation.isCompleted)
                    continuation.resumeWith(Result.success(success))
            }
        } catch (e: JsonSyntaxException) {
            // Code -3 marks JSON syntax errors; JsonSyntaxException is an Exception, so this
            // handler must precede the broader catch below.
            val error = ErrorResult(
                ErrorInfo.GenericError(
                    JsonErrorMessages.prefix + " : Json Parsing Error",
                    -3,
                    e
                )
            )
            if (!continuation.isCancelled && !continuation.isCompleted)
                continuation.resumeWith(Result.success(error))
        } catch (e: Exception) {
            val error = ErrorResult(
                ErrorInfo.GenericError(
                    GapErrorMessages.prefix + " : Error Parsing GapError",
                    -1,
                    e
                )
            )
            if (!continuation.isCancelled && !continuation.isCompleted)
                continuation.resumeWith(Result.success(error))
        }
        // Clears the tracker entry after every handled outcome, whether parsing succeeded, failed
        // on syntax or failed otherwise.
        context.tracker().clear(identifier)
    }
}
