/*
 * Immutable value pairing a description with its bold word and a URL.
 */
package com.valvirex.velmedex.domain.home.buy.checkout.model

data class DynamicContentResult(
    val description: CharSequence,
    val boldWord: String,
    val url: String
)
