/*
 * Sends the four address-book calls (list, delete, update, add) through the request queue of an
 * AddressServiceContext and turns each callback-style response into a Flow that emits one value.
 * Every method follows the same steps: copy the context's default headers, add the caller's
 * Authorization value, pick a FormRequest or JsonRequest by Content-Type, attach a listener that
 * parses the response text with Gson, and enqueue the request under a time-based id. The flow
 * waits inside suspendCancellableCoroutine until that listener resumes it, then emits the parsed
 * Result2 and completes. Each request also carries a RefreshCallback built from the same context,
 * id and continuation.
 */
package com.valvirex.velmedex.framework.account.address

import com.valvirex.velmedex.domain.home.account.address.model.AddressBody
import com.valvirex.velmedex.domain.home.account.address.model.AddressResponse
import com.google.gson.reflect.TypeToken
import ei.AddressServiceContext
import ei.RefreshCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import sd.AddressService
import result.ApiError as ErrorInfo
import zr.ApiRequest
import zr.ApiResponse
import zr.FormRequest
import zr.JsonRequest

/**
 * Holds no state beyond httpClient. Each call reads gson, baseUrl, defaultHeaders and requestQueue
 * from the context anew, so a change made to the context between calls applies to the next
 * request.
 */
class AddressServiceImpl(private val httpClient: AddressServiceContext) : AddressService {

    /**
     * Fetches the address list with a GET and a null body. The returned Flow is cold: nothing is
     * sent until it is collected, and each collection builds and enqueues a new request and emits
     * at most one value.
     */
    override fun getAddressBook(authorizationHeader: String): Flow<Result2<List<AddressResponse>, ErrorInfo>> {
        return flow {
            // The caller's headers start with Authorization as their only entry. They are merged
            // over the copied defaults at the end of the header branch below.
            val headers = hashMapOf("Authorization" to authorizationHeader)
            // Turns the listener callback into a suspend call. The coroutine waits here until
            // continuation.resume runs with the parsed result, and emit then passes that value to
            // the collector. If the collecting coroutine is cancelled, the wait ends with a
            // CancellationException instead.
            emit(suspendCancellableCoroutine { continuation ->
                val requestId = System.currentTimeMillis().toString()
                // requestId above is the current time in milliseconds, written as decimal text. It
                // names the queue entry and is also given to RefreshCallback. toMutableMap returns
                // a new map, so adding the caller's headers never changes the map the context
                // returned.
                val requestHeaders = httpClient.defaultHeaders().toMutableMap()

                // Declared without a value, so every branch below must assign it exactly once. The
                // compiler rejects any path that leaves it unset.
                val apiRequest: ApiRequest
                if (headers.isNotEmpty()) {
                    // Only a Content-Type equal to the exact form-encoded string selects
                    // FormRequest. Any other value, including a missing key, produces a
                    // JsonRequest.
                    apiRequest = if (headers["Content-Type"] == "application/x-www-form-urlencoded") {
                        // The token endpoint is addressed by its full URL, everything else is relative to the base URL
                        if ("ux/mobile/v1/user/address-book" == "https://token.auth-provider.example/as/token.oauth2") {
                            val gson = httpClient.gson()
                            FormRequest(
                                    "ux/mobile/v1/user/address-book",
                                    AddressServiceContext.HttpMethod.GET.value,
                                    null,
                                    ApiResponse.Listener { response: String ->
                                        continuation.resume(gson.fromJson(response,
                                                object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                                    },
                                    RefreshCallback(
                                            httpClient, requestId, continuation,
                                            false)
                                            ::invoke)
                        } else {
                            val gson = httpClient.gson()
                            // The path is joined to baseUrl by plain string concatenation, with no
                            // separator added. A base ending in "api/" gives
                            // "api/ux/mobile/v1/user/address-book", while a base ending in "api"
                            // gives "apiux/mobile/v1/user/address-book".
                            FormRequest(
                                    httpClient.baseUrl() + "ux/mobile/v1/user/address-book",
                                    AddressServiceContext.HttpMethod.GET.value,
                                    null,
                                    ApiResponse.Listener { response: String ->
                                        continuation.resume(gson.fromJson(response,
                                                object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                                    },
                                    RefreshCallback(
                                            httpClient, requestId, continuation,
                                            false)
                                            ::invoke)
                        }
                    } else {
                        val gson = httpClient.gson()
                        // The anonymous TypeToken subclass keeps the full generic type
                        // Result2<List<AddressResponse>, ErrorInfo> at run time. Gson can
                        // therefore build typed AddressResponse elements instead of a raw list of
                        // maps, and the parsed value resumes the suspended call.
                        JsonRequest(
                                httpClient.baseUrl() + "ux/mobile/v1/user/address-book",
                                AddressServiceContext.HttpMethod.GET.value,
                                null,
                                ApiResponse.Listener { response: String ->
                                    continuation.resume(gson.fromJson(response,
                                            object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                                },
                                RefreshCallback(
                                        httpClient, requestId, continuation,
                                        false)
                                        ::invoke)
                    }
                    // Added after the defaults were copied, so a caller value replaces any default
                    // stored under the same key. With a default Authorization of A and a caller
                    // value of B, B is sent.
                    requestHeaders.putAll(headers)
                } else {
                    val gson = httpClient.gson()
                    apiRequest = JsonRequest(
                            httpClient.baseUrl() + "ux/mobile/v1/user/address-book",
                            AddressServiceContext.HttpMethod.GET.value,
                            null,
                            ApiResponse.Listener { response: String ->
                                continuation.resume(gson.fromJson(response,
                                        object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                            },
                            RefreshCallback(
                                    httpClient, requestId, continuation,
                                    false)
                                    ::invoke)
                }

                // Attached after the branch, so every request kind gets the same merged map,
                // whichever constructor built it.
                apiRequest.addHeaders(requestHeaders)
                // Enqueued under requestId, the same string passed to RefreshCallback, so the
                // queue entry and the error callback share one id.
                httpClient.requestQueue().enqueue(requestId, apiRequest)
            })
        }
    }

    /**
     * Deletes one entry with a DELETE to address-book/{id} and a null body. The id is placed into
     * the path by String.format as-is, with no escaping: an id of 42 gives
     * ux/mobile/v1/user/address-book/42.
     */
    override fun deleteAddress(id: String, authorizationHeader: String): Flow<Result2<List<AddressResponse>, ErrorInfo>> {
        return flow {
            val headers = hashMapOf("Authorization" to authorizationHeader)
            emit(suspendCancellableCoroutine { continuation ->
                val requestId = System.currentTimeMillis().toString()
                val requestHeaders = httpClient.defaultHeaders().toMutableMap()

                val apiRequest: ApiRequest
                if (headers.isNotEmpty()) {
                    // Content-Type selection works as in getAddressBook. Only the method and the
                    // path with the id differ.
                    apiRequest = if (headers["Content-Type"] == "application/x-www-form-urlencoded") {
                        if ("ux/mobile/v1/user/address-book/%s".format(id) == "https://token.auth-provider.example/as/token.oauth2") {
                            val gson = httpClient.gson()
                            FormRequest(
                                    "ux/mobile/v1/user/address-book/%s".format(id),
                                    AddressServiceContext.HttpMethod.DELETE.value,
                                    null,
                                    ApiResponse.Listener { response: String ->
                                        continuation.resume(gson.fromJson(response,
                                                object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                                    },
                                    RefreshCallback(
                                            httpClient, requestId, continuation,
                                            false)
                                            ::invoke)
                        } else {
                            val gson = httpClient.gson()
                            // The formatted path is joined to baseUrl the same way as in the list
                            // call, so the same rule about a trailing slash applies.
                            FormRequest(
                                    httpClient.baseUrl() + "ux/mobile/v1/user/address-book/%s".format(id),
                                    AddressServiceContext.HttpMethod.DELETE.value,
                                    null,
                                    ApiResponse.Listener { response: String ->
                                        continuation.resume(gson.fromJson(response,
                                                object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                                    },
                                    RefreshCallback(
                                            httpClient, requestId, continuation,
                                            false)
                                            ::invoke)
                        }
                    } else {
                        val gson = httpClient.gson()
                        // The listener parses the reply as the same list type the other calls use,
                        // so a delete also yields a Result2 holding a list of AddressResponse.
                        JsonRequest(
                                httpClient.baseUrl() + "ux/mobile/v1/user/address-book/%s".format(id),
                                AddressServiceContext.HttpMethod.DELETE.value,
                                null,
                                ApiResponse.Listener { response: String ->
                                    continuation.resume(gson.fromJson(response,
                                            object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                                },
                                RefreshCallback(
                                        httpClient, requestId, continuation,
                                        false)
                                        ::invoke)
                    }
                    requestHeaders.putAll(headers)
                } else {
                    val gson = httpClient.gson()
                    // The path with the id is rebuilt here with the same format call, so every
                    // branch targets the same resource.
                    apiRequest = JsonRequest(
                            httpClient.baseUrl() + "ux/mobile/v1/user/address-book/%s".format(id),
                            AddressServiceContext.HttpMethod.DELETE.value,
                            null,
                            ApiResponse.Listener { response: String ->
                                continuation.resume(gson.fromJson(response,
                                        object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                            },
                            RefreshCallback(
                                    httpClient, requestId, continuation,
                                    false)
                                    ::invoke)
                }

                apiRequest.addHeaders(requestHeaders)
                httpClient.requestQueue().enqueue(requestId, apiRequest)
            })
        }
    }

    /**
     * Replaces entry id with a PUT to address-book/{id}. Unlike delete, this call sends the body:
     * as a form parameter map on the form path, or as Gson JSON otherwise. A refresh flag derived
     * from that body is passed to RefreshCallback instead of false.
     */
    override fun updateAddress(id: String, body: AddressBody, authorizationHeader: String): Flow<Result2<List<AddressResponse>, ErrorInfo>> {
        return flow {
            val headers = hashMapOf("Authorization" to authorizationHeader)
            emit(suspendCancellableCoroutine { continuation ->
                val requestId = System.currentTimeMillis().toString()
                val requestHeaders = httpClient.defaultHeaders().toMutableMap()

                val apiRequest: ApiRequest
                if (headers.isNotEmpty()) {
                    apiRequest = if (headers["Content-Type"] == "application/x-www-form-urlencoded") {
                        // Form requests only carry a body that is already a parameter map
                        @Suppress("UNCHECKED_CAST")
                        val formParams = (body as Any) as? HashMap<String, String>
                        // formParams is null whenever body is not a HashMap, because as? returns
                        // null instead of throwing. The safe call then yields null, which is not
                        // equal to "refresh_token", so the flag becomes false.
                        val refreshTokenEnqueued = formParams?.get("grant_type") == "refresh_token"
                        if ("ux/mobile/v1/user/address-book/%s".format(id) == "https://token.auth-provider.example/as/token.oauth2") {
                            val gson = httpClient.gson()
                            FormRequest(
                                    "ux/mobile/v1/user/address-book/%s".format(id),
                                    AddressServiceContext.HttpMethod.PUT.value,
                                    formParams,
                                    ApiResponse.Listener { response: String ->
                                        continuation.resume(gson.fromJson(response,
                                                object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                                    },
                                    RefreshCallback(
                                            httpClient, requestId, continuation,
                                            refreshTokenEnqueued)
                                            ::invoke)
                        } else {
                            val gson = httpClient.gson()
                            // FormRequest receives formParams as its body, and that value may be
                            // null when the cast above did not match.
                            FormRequest(
                                    httpClient.baseUrl() + "ux/mobile/v1/user/address-book/%s".format(id),
                                    AddressServiceContext.HttpMethod.PUT.value,
                                    formParams,
                                    ApiResponse.Listener { response: String ->
                                        continuation.resume(gson.fromJson(response,
                                                object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                                    },
                                    RefreshCallback(
                                            httpClient, requestId, continuation,
                                            refreshTokenEnqueued)
                                            ::invoke)
                        }
                    } else {
                        // The body is serialized once with the context's Gson, turning its fields
                        // into a JSON object string. That one string becomes the request payload
                        // and is also the text searched on the next line.
                        val requestBodyJson = httpClient.gson().toJson(body)
                        // The flag is true only when that exact substring appears anywhere in the
                        // serialized text. This is a plain substring search, not a lookup of a
                        // field value.
                        val refreshTokenEnqueued = requestBodyJson.contains("grant_type=refresh_token")
                        // A second gson() call supplies the instance the listener later uses to
                        // parse the response.
                        val gson = httpClient.gson()
                        JsonRequest(
                                httpClient.baseUrl() + "ux/mobile/v1/user/address-book/%s".format(id),
                                AddressServiceContext.HttpMethod.PUT.value,
                                requestBodyJson,
                                ApiResponse.Listener { response: String ->
                                    continuation.resume(gson.fromJson(response,
                                            object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                                },
                                RefreshCallback(
                                        httpClient, requestId, continuation,
                                        refreshTokenEnqueued)
                                        ::invoke)
                    }
                    // The Authorization value overrides any default of the same name before the
                    // headers are attached.
                    requestHeaders.putAll(headers)
                } else {
                    val requestBodyJson = httpClient.gson().toJson(body)
                    // Same serialization and flag as in the JSON branch above, applied here when
                    // the caller's header map is empty.
                    val refreshTokenEnqueued = requestBodyJson.contains("grant_type=refresh_token")
                    val gson = httpClient.gson()
                    apiRequest = JsonRequest(
                            httpClient.baseUrl() + "ux/mobile/v1/user/address-book/%s".format(id),
                            AddressServiceContext.HttpMethod.PUT.value,
                            requestBodyJson,
                            ApiResponse.Listener { response: String ->
                                continuation.resume(gson.fromJson(response,
                                        object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                            },
                            RefreshCallback(
                                    httpClient, requestId, continuation,
                                    refreshTokenEnqueued)
                                    ::invoke)
                }

                // Header attachment and enqueueing follow the same order as in getAddressBook.
                apiRequest.addHeaders(requestHeaders)
                httpClient.requestQueue().enqueue(requestId, apiRequest)
            })
        }
    }

    /**
     * Creates an entry with a POST to the collection path, which has no id. The body and refresh
     * flag are handled as in updateAddress, and the reply is parsed as the full address-list type.
     */
    override fun addAddress(body: AddressBody, authorizationHeader: String): Flow<Result2<List<AddressResponse>, ErrorInfo>> {
        return flow {
            val headers = hashMapOf("Authorization" to authorizationHeader)
            emit(suspendCancellableCoroutine { continuation ->
                val requestId = System.currentTimeMillis().toString()
                val requestHeaders = httpClient.defaultHeaders().toMutableMap()

                val apiRequest: ApiRequest
                if (headers.isNotEmpty()) {
                    apiRequest = if (headers["Content-Type"] == "application/x-www-form-urlencoded") {
                        // Form requests only carry a body that is already a parameter map
                        @Suppress("UNCHECKED_CAST")
                        val formParams = (body as Any) as? HashMap<String, String>
                        // Same cast rule as in updateAddress: a body that is not a HashMap gives
                        // null formParams and a false flag.
                        val refreshTokenEnqueued = formParams?.get("grant_type") == "refresh_token"
                        if ("ux/mobile/v1/user/address-book" == "https://token.auth-provider.example/as/token.oauth2") {
                            val gson = httpClient.gson()
                            FormRequest(
                                    "ux/mobile/v1/user/address-book",
                                    AddressServiceContext.HttpMethod.POST.value,
                                    formParams,
                                    ApiResponse.Listener { response: String ->
                                        continuation.resume(gson.fromJson(response,
                                                object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                                    },
                                    RefreshCallback(
                                            httpClient, requestId, continuation,
                                            refreshTokenEnqueued)
                                            ::invoke)
                        } else {
                            val gson = httpClient.gson()
                            // The form request targets the collection path joined to baseUrl and
                            // carries formParams, which may be null, as its body.
                            FormRequest(
                                    httpClient.baseUrl() + "ux/mobile/v1/user/address-book",
                                    AddressServiceContext.HttpMethod.POST.value,
                                    formParams,
                                    ApiResponse.Listener { response: String ->
                                        continuation.resume(gson.fromJson(response,
                                                object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                                    },
                                    RefreshCallback(
                                            httpClient, requestId, continuation,
                                            refreshTokenEnqueued)
                                            ::invoke)
                        }
                    } else {
                        // The serialized body is sent as the POST payload, and the refresh-flag
                        // search runs over this same text.
                        val requestBodyJson = httpClient.gson().toJson(body)
                        val refreshTokenEnqueued = requestBodyJson.contains("grant_type=refresh_token")
                        val gson = httpClient.gson()
                        JsonRequest(
                                httpClient.baseUrl() + "ux/mobile/v1/user/address-book",
                                AddressServiceContext.HttpMethod.POST.value,
                                requestBodyJson,
                                ApiResponse.Listener { response: String ->
                                    continuation.resume(gson.fromJson(response,
                                            object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                                },
                                RefreshCallback(
                                        httpClient, requestId, continuation,
                                        refreshTokenEnqueued)
                                        ::invoke)
                    }
                    requestHeaders.putAll(headers)
                } else {
                    val requestBodyJson = httpClient.gson().toJson(body)
                    val refreshTokenEnqueued = requestBodyJson.contains("grant_type=refresh_token")
                    val gson = httpClient.gson()
                    // Built without the caller's Authorization; only the copied default headers
                    // are attached to this request.
                    apiRequest = JsonRequest(
                            httpClient.baseUrl() + "ux/mobile/v1/user/address-book",
                            AddressServiceContext.HttpMethod.POST.value,
                            requestBodyJson,
                            ApiResponse.Listener { response: String ->
                                continuation.resume(gson.fromJson(response,
                                        object : TypeToken<Result2<List<AddressResponse>, ErrorInfo>>() {}.type))
                            },
                            RefreshCallback(
                                    httpClient, requestId, continuation,
                                    refreshTokenEnqueued)
                                    ::invoke)
                }

                // Headers are attached before the request is handed to the queue, matching every
                // other method here.
                apiRequest.addHeaders(requestHeaders)
                // Queued under the time-based id. The flow then waits until the listener resumes
                // it with the parsed list result.
                httpClient.requestQueue().enqueue(requestId, apiRequest)
            })
        }
    }
}
