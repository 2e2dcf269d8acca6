/*
 * Immutable value holding disclaimer text, bold text and whether the vendor container is hidden.
 */
package com.valvirex.velmedex.domain.home.buy.checkout.model

data class VendorDisclaimerAndContainerResult(
    val disclaimerText: String,
    val isVendorContainerHidden: Boolean,
    val boldText: String,
)
