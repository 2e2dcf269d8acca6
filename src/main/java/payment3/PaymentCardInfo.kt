/*
 * Card details for a payment method, holding a required billing address and expiration date.
 */
package payment3

data class PaymentCardInfo(
   val billingAddress: PaymentCardBillingAddress,
   val expirationDate: String,
   val cardType: String?,
   val cardBrand: String?,
   val temporary: Boolean,
   val lastFour: String?
)
