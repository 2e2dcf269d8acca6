/*
 * Payment card payload built by PaymentMapper.toPaymentCardRequestBody; Gson serializes it
 * together with its nested billing address.
 */
package payment4

import com.google.gson.annotations.SerializedName

/**
 * The mapper never passes idType, so every mapped request carries "VAULT". The cardType property
 * is written under the JSON key "type".
 */
data class PaymentCardRequestBody(
    val id: String,
    @SerializedName("id_type")
    val idType: String = "VAULT",
    @SerializedName("last_four_digits")
    val lastFourDigits: String,
    @SerializedName("type")
    val cardType: String,
    @SerializedName("card_brand")
    val cardBrand: String?,
    @SerializedName("expiration_year")
    val expirationYear: String?,
    @SerializedName("expiration_month")
    val expirationMonth: String?,
    @SerializedName("default_card")
    val defaultCard: Boolean?,
    @SerializedName("billing_address")
    val billingAddress: BillingAddressRequestBody
)
