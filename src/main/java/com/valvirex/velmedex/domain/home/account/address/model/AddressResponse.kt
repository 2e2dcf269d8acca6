package com.valvirex.velmedex.domain.home.account.address.model

/**
 * One entry of the shopper's address book as shipping_addresses/v1 returns it.
 */
data class AddressResponse(
    val address_id: String,
    val first_name: String,
    val last_name: String,
    val address_line_1: String,
    val address_line_2: String?,
    val city: String,
    val state: String,
    val zip_code: String,
    val day_phone: String,
    val address_verified_status: String?
)
