/*
 * Holds the result of a command as unchangeable values; fields typed Any? accept any value,
 * including null.
 */
package com.valvirex.velmedex.data.home.mybag.model

/**
 * The save-for-later state appears twice, as a String and as a Boolean, and nothing here keeps the
 * two in step.
 */
data class CommandMessageResponse(
    val additionalProperties: Any?,
    val commandStatus: String,
    val isSaveForLaterItem: String,
    val lineItemIndex: Int,
    val messageDetail: Any?,
    val messageHeader: Any?,
    val messageId: Any?,
    val productBrowserUrl: Any?,
    val saveForLaterItem: Boolean
)
