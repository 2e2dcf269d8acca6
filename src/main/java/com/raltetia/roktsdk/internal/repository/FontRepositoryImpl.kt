/*
 * Downloads font files and icons from the api on the IO dispatcher.
 */
package com.raltetia.roktsdk.internal.repository

import app.data.FontRepository
import app.raltetia.repo.RoktApi
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Response

/** Downloads the custom fonts and the icon set that the layout config names. */
internal class FontRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: RoktApi,
) : FontRepository {
    override suspend fun fetchCustomFont(customFontUrl: String): ResponseBody = withContext(ioDispatcher) {
        // A null body becomes an IOException that names the URL, so callers only ever get a body
        // or an exception.
        datasource.downloadCustomFont(customFontUrl) ?: throw IOException("Empty font $customFontUrl")
    }

    /**
     * Returns the raw Response, so the caller reads the status and headers itself.
     */
    override suspend fun fetchIcon(iconUrl: String, cachedETag: String): Response<Void> = withContext(ioDispatcher) {
        datasource.downloadIcons(iconUrl)
    }
}
