/*
 * Handles a successful response for the availability request by parsing the body with Gson into
 * ProductAvailabilityModel and resuming the suspended caller with a Success, or with an
 * ErrorResult when parsing throws. Every path checks that the continuation is neither cancelled
 * nor completed before resuming, so a response arriving after cancellation does nothing. The
 * request is then removed from the request manager by its identifier.
 */
package com.valvirex.velmedex.framework.home.search

import com.valvirex.velmedex.domain.home.search.model.ProductAvailabilityModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ei.AddressServiceContext
import kotlinx.coroutines.CancellableContinuation
import zr.ApiResponse
import kotlin.coroutines.resume

internal class SuccessListener1(
    private val client: AddressServiceContext,
    private val continuation: CancellableContinuation<pf.Result<ProductAvailabilityModel, sf.ErrorInfo>>,
    private val gson: Gson,
    private val identifier: String
) : (ApiResponse<Any>) -> Unit {

    override operator fun invoke(resp: ApiResponse<Any>) {
        try {
            // An empty body is only accepted as-is when no model is expected
            if (resp.body().toString().isBlank() && ProductAvailabilityModel::class == Unit::class) {
                val result = pf.Success(Unit as ProductAvailabilityModel)
                if (!continuation.isCancelled && !continuation.isCompleted) {
                    continuation.resume(result)
                }
            } else {
                // The TypeToken passes the full model type to Gson, which deserialises the body's
                // string form.
                val type = object : TypeToken<ProductAvailabilityModel>() {}.type
                val response =
                    gson.fromJson<ProductAvailabilityModel>(resp.body().toString(), type)
                val result = pf.Success(response)
                if (!continuation.isCancelled && !continuation.isCompleted) {
                    continuation.resume(result)
                }
            }
        } catch (je: com.google.gson.s_2) {
            val errorResponse = pf.ErrorResult(
                sf.ErrorInfo.ErrorDetail(
                    ei.JsonErrorMessages.header + " : Json Parsing Error",
                    -3,
                    je
                )
            )
            if (!continuation.isCancelled && !continuation.isCompleted) {
                continuation.resume(errorResponse)
            }
        } catch (ge: Exception) {
            val errorResponse = pf.ErrorResult(
                sf.ErrorInfo.ErrorDetail(
                    ei.GapErrorMessages.header + " : Error Parsing GapError",
                    -1,
                    ge
                )
            )
            if (!continuation.isCancelled && !continuation.isCompleted) {
                continuation.resume(errorResponse)
            }
        }
        // Runs after every outcome, since both catches complete normally, and frees the entry
        // added under this identifier.
        client.requestManager().remove(identifier)
    }
}
