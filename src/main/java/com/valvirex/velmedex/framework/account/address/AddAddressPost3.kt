/*
 * Acts as the response callback for an address request and converts the reply into a coroutine
 * result. invoke turns the body into a string, and Gson parses it against the AddAddressPost3Type
 * list type. The result is wrapped in Success, or in an ErrorResult with a Detail when parsing
 * throws. The continuation receives that value only while it is neither cancelled nor completed.
 * After that, the identifier is finished on the request tracker held by the context.
 */
package com.valvirex.velmedex.framework.account.address

import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import ei.AddressServiceContext
import ei.GapErrorMessages
import ei.JsonErrorMessages
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import sf.ErrorInfo.Detail
import zr.ApiResponse

@Instrumented
class AddAddressPost3(
    private val context: AddressServiceContext,
    private val continuation: CancellableContinuation<Any>,
    private val gson: Gson,
    private val identifier: String
): (ApiResponse<Any>) -> Unit {
    override fun invoke(it: ApiResponse<Any>) {
        try {
            val successObject =
                if (it.body.toString().isBlank() && List::class == Unit::class) {
                    Success(Unit as List<AddressResponse>)
                } else {
                    Success(
                        GsonInstrumentation.fromJson<List<AddressResponse>>(
                            gson,
                            it.body.toString(),
                            AddAddressPost3Type().type
                        )
                    )
                }
            // The state check prevents the exception that a second resume would throw, and it
            // leaves cancelled callers alone.
            if (continuation.isCancelled.not() && continuation.isCompleted.not()) {
                continuation.resume(successObject)
            }
        } catch (e: com.google.gson.JsonParseException) {
            // Gson parse errors are matched first and tagged -3, for example for a truncated array
            // like "[{".
            if (continuation.isCancelled.not() && continuation.isCompleted.not()) {
                continuation.resume(
                    ErrorResult(
                        Detail(
                            "${JsonErrorMessages.prefix} : Json Parsing Error",
                            -3, e
                        )
                    )
                )
            }
        } catch (e: Exception) {
            // This general catch, tagged -1, only sees exceptions that are not JsonParseException.
            if (continuation.isCancelled.not() && continuation.isCompleted.not()) {
                continuation.resume(
                    ErrorResult(
                        Detail(
                            "${GapErrorMessages.prefix} : Error Parsing GapError",
                            -1, e
                        )
                    )
                )
            }
        }
        // Finishing happens outside the try, so it follows every outcome in which the catch bodies
        // themselves do not throw.
        context.requestTracker().finish(identifier)
    }
}
