/*
 * Turns the landing content URL into image bytes: reads the content, takes the first asset's large
 * URL, then fetches that URL's bytes on the dispatcher, IO by default.
 */
package com.valvirex.velmedex.domain.welcome.landing

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetLandingImageUseCase(
    val landingImageRepository: LandingImageRepository,
    private val landingContentUrl: String,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    operator fun invoke(): Flow<ByteArray> =
        landingImageRepository.getLandingImageUrl(landingContentUrl)
            .map { it.landingPage.assets.first().url.large }
            .catch { emit("") }
            .map { url -> landingImageRepository.getLandingImageBytes(url) }
            .flowOn(dispatcher)
            .conflate()
}
