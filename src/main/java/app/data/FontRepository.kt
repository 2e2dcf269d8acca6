package app.data

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Url

internal interface FontRepository {
    suspend fun fetchCustomFont(@Url customFontUrl: String): ResponseBody

    /**
     * Both URLs are marked with @Url instead of being fixed endpoints.
     */
    suspend fun fetchIcon(
        @Url iconUrl: String,
        cachedETag: String
    ): Response<Void>
}
