/*
 * Payment method returned by the server, deserialized by Gson and passed to
 * PaymentMapper.toPaymentMethod.
 */
package payment4

import com.google.gson.annotations.SerializedName

/**
 * The mapper reads id, lastFourDigits, cardType, cardBrand, cvvValidated (null counts as false)
 * and billingAddress. It does not copy idType, the expiration fields or defaultCard.
 */
data class PaymentMethodResponse(
    val id: String,
    @SerializedName("id_type")
    val idType: String,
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
    @SerializedName("cvv_validated")
    val cvvValidated: Boolean?,
    @SerializedName("default_card")
    val defaultCard: Boolean?,
    @SerializedName("billing_address")
    val billingAddress: BillingAddressResponse
)
