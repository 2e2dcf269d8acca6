/*
 * Holds one shipping address as non-null string fields named in snake_case, to be sent as a
 * request body.
 */
package app.shipping

data class ShippingAddressRequestBody(
    val first_name: String,
    val last_name: String,
    val address_line_1: String,
    val address_line_2: String,
    val address_type: String,
    val city: String,
    val state: String,
    val country_code: String,
    val zip_code: String,
    val address_verified_status: String,
    val day_phone: String,
)
