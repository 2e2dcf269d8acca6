package com.valvirex.velmedex.domain.home.buy.model

import java.io.Serializable

/**
 * The info text behind a product flag: its kind and the lines to show.
 */
data class InfoMessage(
    val infoType: String,
    val messages: List<String>
) : Serializable
