/*
 * Fetches landing-screen data in two independent calls: a JSON document decoded into
 * LandingImageContent by the typed fetcher, and raw image bytes by the byte fetcher.
 */
package com.valvirex.velmedex.data.welcome.landing

import com.valvirex.velmedex.domain.welcome.landing.LandingImageRepository
import com.valvirex.velmedex.domain.welcome.landing.model.LandingImageContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import transport.BytesFetcher
import transport.TypedFetcher

class LandingImageRepositoryImpl(
    private val objectFromJsonDataSource: TypedFetcher<LandingImageContent>,
    private val imageDownloadDataSource: BytesFetcher
) :
    LandingImageRepository {
    override suspend fun getLandingImageBytes(resourceUrl: String): ByteArray {
        // A null result from fetchBytes becomes an empty array, so callers must check the size,
        // not null, to detect a failed download.
        return imageDownloadDataSource.fetchBytes(resourceUrl) ?: ByteArray(0)
    }

    override fun getLandingImageUrl(jsonUrl: String): Flow<LandingImageContent> {
        // The flow is cold: fetch runs only when a collector starts, once per collection, and
        // emits a single decoded value.
        return flow {
            emit(
                objectFromJsonDataSource.fetch(
                    jsonUrl,
                    LandingImageContent::class.java
                )
            )
        }
    }
}
