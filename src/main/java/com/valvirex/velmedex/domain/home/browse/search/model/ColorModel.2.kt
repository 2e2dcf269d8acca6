package com.valvirex.velmedex.domain.home.browse.search.model

import com.valvirex.velmedex.domain.home.browse.search.model.responses.ImagesResponse

private const val SWATCH_IMAGE = "swatchImage"
private const val BASE_URL = "https://www.store.example/"

private const val AV = "av"
private const val AV4 = "av4"
private const val AV4_VLI = "av4_vli"
private const val P1 = "p1"
private const val PRISTINE_IMAGE = "pristineImage"
private const val THUMB_IMAGE = "thumbImage"
private const val UNDERSCORE = "_"

private const val NO_INDEX = -1
private const val SWATCH_TYPE = "S"
private const val SWATCH_TYPE_P01 = "p01"
private const val SWATCH_TYPE_VLI = "vli"

/**
 * Keeps the name between the last slash and the first dot after it: "img/ab/cd12.tn.jpg" gives
 * "cd12". A path with no slash or dot comes back whole.
 */
fun String.fileNameFromPath(): String = this.split("/").last().split(".").first()

fun List<ImagesResponse>.groupByPicture(): List<List<String>> {
    // Images with a null type count as non-"av" pictures, and a null path yields an empty name.
    val pictures = this.filter { !(it.type ?: "").lowercase().startsWith(AV) }.map { (it.path ?: "").fileNameFromPath() }
    // "av" images are grouped by the type text before the first underscore, so "av4" and "av4_vli"
    // share a list. The other pictures are always added last, even when empty.
    return this.filter { (it.type ?: "").lowercase().startsWith(AV) }
        .groupBy { (it.type ?: "").split(UNDERSCORE).first() }
        .mapValues { it.value.map { img -> (img.path ?: "").fileNameFromPath() } }
        .values.toMutableList().apply { add(pictures) }
}
