/*
 * Fetches place details for a place id as a one-shot Flow. Each collection opens one HTTP
 * connection, reads the whole JSON body, parses it with Gson and emits a single Success. Any
 * exception is emitted as a single Failure instead of being thrown. The connection is always
 * closed in finally.
 */
package com.valvirex.velmedex.framework.profile.account.address.form

import com.valvirex.velmedex.domain.home.profile.account.address.form.model.GooglePlaceResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import places.PlacesApiService
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.keystore.KeyStoreCipher
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Place details from the Places web service on [baseUrl], the app's API host (VelmedexConfig.apiBaseUrl). */
class PlacesApiServiceImpl(
    private val encryptionHelper: KeyStoreCipher,
    private val baseUrl: String
) : PlacesApiService {

    // The request is signed with the bundled encrypted key; the apiKey argument is not used
    override fun findAddressByPlaceId(placeId: String, apiKey: String): Flow<Result<GooglePlaceResponse, ApiError>> = flow {
        // Nullable and declared outside try so finally can still disconnect after any failure.
        var connection: HttpURLConnection? = null
        try {
            // baseUrl is joined directly to "maps/…", so it must end with "/"; the key is
            // decrypted on every call, and placeId is form-encoded before it goes into the query.
            connection = (URL(String.format("%smaps/api/place/details/json?key=%s&placeid=%s", baseUrl, encryptionHelper.decryptWithDefaultKey("HOSHVXdE1UVb0ayaUlCiMMwNayc05hMb3gHbhKKygo5huE8L82FJzNG8RiuNHrBVyilEwTxk1Q==\n"), URLEncoder.encode(placeId, "UTF-8"))).openConnection() as HttpURLConnection)
            // HttpURLConnection throws when the response status is an error, which sends the call
            // to the catch block.
            val response = connection.inputStream.bufferedReader().readText()
            val livePlaceResponse = Gson().fromJson(response, GooglePlaceResponse::class.java)
            emit(Success(livePlaceResponse))
        } catch (ex: Exception) {
            // Network, HTTP and JSON errors all become GenericError with code -1; a null message
            // turns into the text "null".
            emit(Failure(ApiError.GenericError(ex.message.toString(), -1, ex)))
        } finally {
            connection?.disconnect()
        }
    }
}
