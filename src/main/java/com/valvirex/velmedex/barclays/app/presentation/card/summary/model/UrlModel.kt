/*
 * Pairs a url string with a title string, neither of them nullable.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.summary.model

import androidx.annotation.Keep

@Keep
data class UrlModel(
    val url: String,
    val title: String
)
