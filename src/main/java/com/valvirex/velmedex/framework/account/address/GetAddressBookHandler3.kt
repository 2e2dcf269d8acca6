/*
 * Delivers an API response to a suspended coroutine by parsing the body's string form as JSON into
 * a list of AddressResponse via Gson. A successful parse becomes Success; a JSON syntax error or
 * any other exception becomes an ErrorResult. Errors are passed as values in Result.success rather
 * than thrown, and the identifier's cache entry is removed once handling ends.
 */
package com.valvirex.velmedex.framework.account.address

import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import ei.AddressServiceContext
import kotlinx.coroutines.CancellableContinuation
import zr.ApiResponse

class GetAddressBookHandler3(
    private val context: AddressServiceContext,
    private val continuation: CancellableContinuation<Any>,
    private val gson: Gson,
    private val identifier: String) : (ApiResponse<Any>) -> Unit {

    override fun invoke(it: ApiResponse<Any>) {
        try {
            // A blank body only counts as success when the expected type is Unit
            val result: Any = if (it.body.toString().isBlank() &&
                    List::class == Unit::class) {
                pf.Success(Unit as List<AddressResponse>)
            } else {
                val json = it.body.toString()
                // Preserving the generic type through this TypeToken lets Gson create
                // AddressResponse elements instead of generic maps.
                val type = object : TypeToken<List<AddressResponse>>() {

                }.type
                val parsedType = gson.fromJson<Any>(json, type)
                pf.Success(parsedType)
            }
            // Resuming twice throws, so a continuation that is cancelled or already resumed is
            // left alone.
            if (!continuation.isCancelled && !continuation.isCompleted) {
                continuation.resumeWith(Result.success(result))
            }
        } catch (e: JsonSyntaxException) {
            // For example, a body of {} fails here because a JSON array is expected, giving code
            // -3.
            val errorResult = pf.ErrorResult<Any>(sf.ErrorInfo.Failure(ei.JsonErrorMessages.base + " : Json Parsing Error", -3, e))
            if (!continuation.isCancelled && !continuation.isCompleted) {
                continuation.resumeWith(Result.success(errorResult))
            }
        } catch (e: Exception) {
            val errorResult = pf.ErrorResult<Any>(sf.ErrorInfo.Failure(ei.GapErrorMessages.base + " : Error Parsing GapError", -1, e))
            if (!continuation.isCancelled && !continuation.isCompleted) {
                continuation.resumeWith(Result.success(errorResult))
            }
        }
        context.cache.remove(identifier)
    }
}
