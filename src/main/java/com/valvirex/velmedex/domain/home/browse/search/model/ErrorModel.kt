/*
 * Holds an error response as an immutable pair of a numeric status code and its detail text.
 */
package com.valvirex.velmedex.domain.home.browse.search.model

data class ErrorModel(
    val status_code: Int,
    val details: String
)
