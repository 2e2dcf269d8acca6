/*
 * A product flag with its type, display messages and optional info; deprecated messages default to
 * null.
 */
package com.valvirex.velmedex.domain.home.buy.model

import java.io.Serializable

data class ProductFlag(
    val flagType: String,
    @Deprecated("Deprecated field")
    val messages: List<String>? = null,
    val displayMessages: List<String>,
    val infoMessage: InfoMessage?
) : Serializable
