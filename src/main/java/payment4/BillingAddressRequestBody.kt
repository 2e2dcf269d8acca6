/*
 * Billing address sent inside a payment card request; Gson writes it using the snake_case JSON
 * keys given by the SerializedName annotations.
 */
package payment4

import com.google.gson.annotations.SerializedName

/**
 * The mapper never sets addressVerifiedStatus, so it keeps its null default. City and state have
 * no annotation, so their JSON keys are the property names.
 */
data class BillingAddressRequestBody(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("address_line_1")
    val addressLine1: String,
    @SerializedName("address_line_2")
    val addressLine2: String?,
    val city: String,
    val state: String?,
    @SerializedName("zip_code")
    val zipCode: String,
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("day_phone")
    val phone: String,
    @SerializedName("address_verified_status")
    val addressVerifiedStatus: String? = null
)
