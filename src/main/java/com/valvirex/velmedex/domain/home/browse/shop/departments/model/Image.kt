/*
 * A department image: its usage, and a url that may be missing.
 */
package com.valvirex.velmedex.domain.home.browse.shop.departments.model

data class Image(
    val usage: Usage,
    val url: String?
)
