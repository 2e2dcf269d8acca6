package app.data

import api.RequestUrl
import model.Brand
import okhttp3.ResponseBody

internal interface FontRepository {
    suspend fun fetchCustomFont(@RequestUrl customFontUrl: String): ResponseBody

    /**
     * Both URLs are marked with RequestUrl instead of being fixed endpoints.
     */
    suspend fun fetchIcon(
        @RequestUrl iconUrl: String,
        cachedETag: String
    ): Brand
}
