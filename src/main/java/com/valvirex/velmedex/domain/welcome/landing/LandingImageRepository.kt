/*
 * Supplies the landing use case with a flow of content read from a JSON URL and with the bytes
 * loaded for one resource URL.
 */
package com.valvirex.velmedex.domain.welcome.landing

import com.valvirex.velmedex.domain.welcome.landing.model.LandingImageContent
import kotlinx.coroutines.flow.Flow

interface LandingImageRepository {

    fun getLandingImageUrl(jsonUrl: String): Flow<LandingImageContent>
    suspend fun getLandingImageBytes(resourceUrl: String): ByteArray
}
