package com.valvirex.velmedex.domain.home.profile.account.address.model

/**
 * An address of the shopper's address book.
 */
data class ShippingAddress(
    val id: String,
    val firstName: String,
    val lastName: String,
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val state: String,
    val zipCode: String,
    val dayPhone: String,
    val addressVerifiedStatus: String?
)
