package app.data

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Url as RequestUrl

internal interface FontRepository {
    suspend fun fetchCustomFont(@RequestUrl customFontUrl: String): ResponseBody

    /**
     * Both URLs are marked with RequestUrl instead of being fixed endpoints.
     */
    suspend fun fetchIcon(
        @RequestUrl iconUrl: String,
        cachedETag: String
    ): Response<Void>
}
