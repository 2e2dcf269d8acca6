/*
 * Copies an image usage's fields, turning a missing usage or url into empty text.
 */
package com.valvirex.velmedex.domain.ams.model

class AmsImagesUsageModel(dto: AmsImagesUsageResponse) {
    val usage: String = dto.usage ?: ""
    val url: String = dto.url ?: ""
}
