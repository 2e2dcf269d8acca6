/*
 * Wraps a single list, named by a backtick-quoted digit, whose entries may be null.
 */
package com.valvirex.velmedex.data.home.mybag.model

data class ImageResourcesResponse(
    val `0`: List<X0DTO?>
)
