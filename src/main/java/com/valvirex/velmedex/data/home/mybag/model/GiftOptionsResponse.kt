/*
 * Holds gift text and wrap choices; every field may be null, and so may each entry in the wrap
 * list.
 */
package com.valvirex.velmedex.data.home.mybag.model

data class GiftOptionsResponse(
    val closingText: String?,
    val giftWraps: List<String?>?,
    val greetingText: String?,
    val messageText: String?,
    val selectedGiftWrap: String?
)
