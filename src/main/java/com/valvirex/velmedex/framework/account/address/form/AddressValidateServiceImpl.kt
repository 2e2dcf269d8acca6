/*
 * Validates a customer address against the backend's commerce/customers/addresses/validate
 * endpoint and reports the outcome as a Flow that emits one Result. The single method builds a
 * request body from the address fields and collects optional Authorization and X-App-Name header
 * values. It then suspends in suspendCancellableCoroutine while a request is registered with the
 * client's request manager under a generated id. A success lambda parses the response with the
 * client's Gson and resumes with Success or with an ErrorInfo.Generic failure. A second callback,
 * built from ApiErrorCallback, is given the same client, request id and continuation.
 */
package com.valvirex.velmedex.framework.account.address.form

import com.valvirex.velmedex.common.extensions.putEntry
import com.valvirex.velmedex.domain.home.account.address.form.model.AddressInfoValidate
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidateBody
import com.valvirex.velmedex.domain.home.profile.account.address.form.model.AddressValidateResponse
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import ei.AddressServiceContext
import ei.AddressServiceContext.HttpMethod
import ei.ApiErrorCallback
import ei.GapErrorMessages
import ei.JsonErrorMessages
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import com.valvirex.velmedex.barclays.domain.utils.result.Failure as ErrorResult
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import result.ApiError as ErrorInfo
import td.AddressValidateService
import zr.ApiResponse
import zr.BodyRequest
import zr.FormRequest

/**
 * ## Overview
 *
 * Concrete implementation of [AddressValidateService] using [ei.AddressServiceContext] as backend.
 * This class validates address information by calling the `commerce/customers/addresses/validate`
 * endpoint and returns a Flow of Result for the response or error.
 *
 * ## Dependencies
 * - [ei.AddressServiceContext]: Handles HTTP communication with the backend.
 */
internal class AddressValidateServiceImpl(private val client: AddressServiceContext) :
    AddressValidateService {

    /**
     * Validates address information for a customer.
     *
     * @param addressLine1 Address line 1
     * @param cityName City name
     * @param stateProvinceCode State or province code
     * @param postalCode Postal or ZIP code
     * @param countryCode Country code
     * @param addressLine2 Optional address line 2
     * @param authorizationHeader Authorization header value
     * @param xAppNameHeader X-App-Name header value
     *
     * @return A [Flow] emitting a [Result] containing either the [AddressValidateResponse] on success
     * or an [ErrorInfo] on failure.
     */
    override fun validate(
        addressLine1: String,
        cityName: String,
        stateProvinceCode: String,
        postalCode: String,
        countryCode: String,
        addressLine2: String?,
        authorizationHeader: String?,
        xAppNameHeader: String?
    ): Flow<Result<AddressValidateResponse, ErrorInfo>> = flow {
        // The address fields are copied into the body unchanged, and a null addressLine2 is passed
        // through as null; this object is later serialized to JSON, or cast to a form map when the
        // headers declare form encoding.
        val body = AddressValidateBody(
            address = AddressInfoValidate(
                addressLine1 = addressLine1,
                cityName = cityName,
                stateProvinceCode = stateProvinceCode,
                postalCode = postalCode,
                countryCode = countryCode,
                addressLine2 = addressLine2
            )
        )
        // The caller's header values are gathered here and, when the map is not empty, merged over
        // the client's default headers before the request is sent.
        val headersInfo = HashMap<String, String>()
            .putEntry("Authorization", authorizationHeader)
            .putEntry("X-App-Name", xAppNameHeader)
        // The flow's coroutine suspends here until a callback resumes the continuation, so the
        // emit below runs only after a Success or failure has been delivered, or not at all if the
        // collector is cancelled first.
        val result = suspendCancellableCoroutine<Result<AddressValidateResponse, ErrorInfo>> { continuation ->
            val requestId = System.currentTimeMillis().toString()
            // The defaults are copied into a new mutable map so that merging caller headers into
            // it does not change the map the client returned.
            val headers = client.defaultHeaders().toMutableMap()
            // Two paths build the request: when caller headers are present they may select form
            // encoding, and otherwise a JSON body request is always built.
            val request = when {
                !headersInfo.isNullOrEmpty() -> {
                    // Form encoding is chosen only when a Content-Type entry in the caller headers
                    // equals application/x-www-form-urlencoded exactly; any other value, or no
                    // such entry, falls through to the JSON body request.
                    val headerRequest = if (headersInfo["Content-Type"] == "application/x-www-form-urlencoded") {
                        // The safe cast yields null when the body is not a HashMap of strings, and
                        // that null form map is what the request then carries.
                        @Suppress("UNCHECKED_CAST")
                        val formParamMap = body as? HashMap<String, String>
                        // The refresh-token flag is true only when the form map has grant_type
                        // equal to refresh_token, and it is passed on to ApiErrorCallback.
                        val isRefreshToken = formParamMap?.get("grant_type") == "refresh_token"
                        if ("commerce/customers/addresses/validate" == "https://token-sit.secure.example/as/token.oauth2") {
                            FormRequest(
                                "commerce/customers/addresses/validate",
                                HttpMethod.POST.value,
                                formParamMap,
                                { response: ApiResponse<Any> ->
                                    try {
                                        // A blank body is accepted without parsing only when the
                                        // response type is Unit; in every other case the body text
                                        // is handed to Gson.
                                        val responseData = if (response.body().toString()
                                                .isBlank() && AddressValidateResponse::class == Unit::class
                                        ) {
                                            // This branch resolves to the Unit object cast to the
                                            // response type.
                                            @Suppress("UNCHECKED_CAST")
                                            Unit as AddressValidateResponse
                                        } else {
                                            // Gson parses the body text into the response type;
                                            // for example, a blank body makes Gson return null,
                                            // the non-null cast then throws, and the generic
                                            // handler below reports code -1.
                                            client.gson().fromJson(
                                                response.body().toString(),
                                                object :
                                                    TypeToken<AddressValidateResponse>() {}.type
                                            ) as AddressValidateResponse
                                        }
                                        // The checks keep this lambda from resuming a continuation
                                        // that was cancelled or already resumed, since resuming a
                                        // completed continuation a second time throws
                                        // IllegalStateException.
                                        if (!continuation.isCancelled && !continuation.isCompleted) {
                                            continuation.resume(Success(responseData))
                                        }
                                    } catch (e: JsonParseException) {
                                        // Malformed JSON is reported as a Generic error with the
                                        // JsonErrorMessages prefix and code -3, with the exception
                                        // kept as its cause.
                                        if (!continuation.isCancelled && !continuation.isCompleted) {
                                            continuation.resume(
                                                ErrorResult(
                                                    ErrorInfo.Generic(
                                                        "${JsonErrorMessages.PREFIX} : Json Parsing Error",
                                                        -3,
                                                        e
                                                    )
                                                )
                                            )
                                        }
                                    } catch (e: Exception) {
                                        // Any other exception thrown while parsing or casting is
                                        // reported with the GapErrorMessages prefix and code -1.
                                        if (!continuation.isCancelled && !continuation.isCompleted) {
                                            continuation.resume(
                                                ErrorResult(
                                                    ErrorInfo.Generic(
                                                        "${GapErrorMessages.PREFIX} : Error Parsing GapError",
                                                        -1,
                                                        e
                                                    )
                                                )
                                            )
                                        }
                                    }
                                    // The request is removed from the manager after the try block,
                                    // so it is dropped whether parsing succeeded or failed.
                                    client.requestManager().removeRequest(requestId)
                                },
                                ApiErrorCallback(
                                    client,
                                    requestId,
                                    continuation,
                                    isRefreshToken
                                )::invoke
                            )
                        } else {
                            // In this variant the endpoint path is prefixed with the client's base
                            // URL; the success handling repeats the form variant above.
                            FormRequest(
                                client.baseUrl() + "commerce/customers/addresses/validate",
                                HttpMethod.POST.value,
                                formParamMap,
                                { response: ApiResponse<Any> ->
                                    try {
                                        // Same response handling as the form request above: a
                                        // blank body is taken as Unit only for a Unit response
                                        // type.
                                        val responseData = if (response.body().toString()
                                                .isBlank() && AddressValidateResponse::class == Unit::class
                                        ) {
                                            @Suppress("UNCHECKED_CAST")
                                            Unit as AddressValidateResponse
                                        } else {
                                            client.gson().fromJson(
                                                response.body().toString(),
                                                object :
                                                    TypeToken<AddressValidateResponse>() {}.type
                                            ) as AddressValidateResponse
                                        }
                                        // The guard again keeps a cancelled or already completed
                                        // continuation from being resumed.
                                        if (!continuation.isCancelled && !continuation.isCompleted) {
                                            continuation.resume(Success(responseData))
                                        }
                                    } catch (e: JsonParseException) {
                                        // Code -3 marks a JSON parsing failure, matching the other
                                        // request variants.
                                        if (!continuation.isCancelled && !continuation.isCompleted) {
                                            continuation.resume(
                                                ErrorResult(
                                                    ErrorInfo.Generic(
                                                        "${JsonErrorMessages.PREFIX} : Json Parsing Error",
                                                        -3,
                                                        e
                                                    )
                                                )
                                            )
                                        }
                                    } catch (e: Exception) {
                                        // Code -1 covers every other exception, for example the
                                        // null cast after Gson reads a blank body.
                                        if (!continuation.isCancelled && !continuation.isCompleted) {
                                            continuation.resume(
                                                ErrorResult(
                                                    ErrorInfo.Generic(
                                                        "${GapErrorMessages.PREFIX} : Error Parsing GapError",
                                                        -1,
                                                        e
                                                    )
                                                )
                                            )
                                        }
                                    }
                                    // The request id is released after success or failure
                                    // handling, as in each variant.
                                    client.requestManager().removeRequest(requestId)
                                },
                                ApiErrorCallback(
                                    client,
                                    requestId,
                                    continuation,
                                    isRefreshToken
                                )::invoke
                            )
                        }
                    } else {
                        // The whole body object is serialized to a JSON string, which becomes the
                        // raw request payload.
                        val bodyString = client.gson().toJson(body)
                        // The flag is true only if the JSON text contains the literal
                        // grant_type=refresh_token; the safe call on bodyString makes a null
                        // string count as false.
                        val isRefreshToken =
                            bodyString?.contains("grant_type=refresh_token") == true
                        // A JSON BodyRequest posts to the base URL plus the endpoint path; its
                        // callbacks match those of the form variants.
                        BodyRequest(
                            client.baseUrl() + "commerce/customers/addresses/validate",
                            HttpMethod.POST.value,
                            bodyString,
                            { response: ApiResponse<Any> ->
                                try {
                                    // Blank bodies skip Gson only when the response type is Unit;
                                    // otherwise the text is parsed.
                                    val responseData = if (response.body().toString()
                                            .isBlank() && AddressValidateResponse::class == Unit::class
                                    ) {
                                        @Suppress("UNCHECKED_CAST")
                                        Unit as AddressValidateResponse
                                    } else {
                                        client.gson().fromJson(
                                            response.body().toString(),
                                            object : TypeToken<AddressValidateResponse>() {}.type
                                        ) as AddressValidateResponse
                                    }
                                    // Resumption happens only while the continuation is still
                                    // active.
                                    if (!continuation.isCancelled && !continuation.isCompleted) {
                                        continuation.resume(Success(responseData))
                                    }
                                } catch (e: JsonParseException) {
                                    // A Gson JsonParseException maps to code -3.
                                    if (!continuation.isCancelled && !continuation.isCompleted) {
                                        continuation.resume(
                                            ErrorResult(
                                                ErrorInfo.Generic(
                                                    "${JsonErrorMessages.PREFIX} : Json Parsing Error",
                                                    -3,
                                                    e
                                                )
                                            )
                                        )
                                    }
                                } catch (e: Exception) {
                                    // Any other exception maps to code -1 with the
                                    // GapErrorMessages prefix.
                                    if (!continuation.isCancelled && !continuation.isCompleted) {
                                        continuation.resume(
                                            ErrorResult(
                                                ErrorInfo.Generic(
                                                    "${GapErrorMessages.PREFIX} : Error Parsing GapError",
                                                    -1,
                                                    e
                                                )
                                            )
                                        )
                                    }
                                }
                                // The request is unregistered from the manager once the response
                                // has been handled.
                                client.requestManager().removeRequest(requestId)
                            },
                            ApiErrorCallback(
                                client,
                                requestId,
                                continuation,
                                isRefreshToken
                            )::invoke
                        )
                    }
                    // Caller headers are merged over the client's default headers
                    headers.putAll(headersInfo)
                    // The chosen request is the value of this branch; the caller headers have
                    // already been merged into the headers map.
                    headerRequest
                }
                else -> {
                    // With no caller headers there is nothing to merge, so only the client's
                    // defaults are sent, and the body is always JSON here.
                    val bodyString = client.gson().toJson(body)
                    // The same refresh-token text check as in the header branch feeds
                    // ApiErrorCallback.
                    val isRefreshToken = bodyString?.contains("grant_type=refresh_token") == true
                    // This request is built like the JSON request in the header branch, with the
                    // same URL, method and callbacks.
                    BodyRequest(
                        client.baseUrl() + "commerce/customers/addresses/validate",
                        HttpMethod.POST.value,
                        bodyString,
                        { response: ApiResponse<Any> ->
                            try {
                                // A blank body bypasses parsing only for a Unit response type.
                                val responseData = if (response.body().toString()
                                        .isBlank() && AddressValidateResponse::class == Unit::class
                                ) {
                                    @Suppress("UNCHECKED_CAST")
                                    Unit as AddressValidateResponse
                                } else {
                                    client.gson().fromJson(
                                        response.body().toString(),
                                        object : TypeToken<AddressValidateResponse>() {}.type
                                    ) as AddressValidateResponse
                                }
                                // The continuation is resumed only while it is still active.
                                if (!continuation.isCancelled && !continuation.isCompleted) {
                                    continuation.resume(Success(responseData))
                                }
                            } catch (e: JsonParseException) {
                                // Malformed JSON yields code -3.
                                if (!continuation.isCancelled && !continuation.isCompleted) {
                                    continuation.resume(
                                        ErrorResult(
                                            ErrorInfo.Generic(
                                                "${JsonErrorMessages.PREFIX} : Json Parsing Error",
                                                -3,
                                                e
                                            )
                                        )
                                    )
                                }
                            } catch (e: Exception) {
                                // Other exceptions yield code -1.
                                if (!continuation.isCancelled && !continuation.isCompleted) {
                                    continuation.resume(
                                        ErrorResult(
                                            ErrorInfo.Generic(
                                                "${GapErrorMessages.PREFIX} : Error Parsing GapError",
                                                -1,
                                                e
                                            )
                                        )
                                    )
                                }
                            }
                            // Cleanup runs after both success and failure handling.
                            client.requestManager().removeRequest(requestId)
                        },
                        ApiErrorCallback(client, requestId, continuation, isRefreshToken)::invoke
                    )
                }
            }
            // The headers must be set before the request is registered, so they travel with it
            // from the moment the manager holds it.
            request.setHeaders(headers)
            // The request is stored under requestId, the key that every success lambda later
            // passes to removeRequest and that ApiErrorCallback also receives.
            client.requestManager().addRequest(requestId, request)
        }
        // Exactly one Result is emitted per collection, and since flow is cold, each new
        // collection builds and registers a fresh request.
        emit(result)
    }
}
