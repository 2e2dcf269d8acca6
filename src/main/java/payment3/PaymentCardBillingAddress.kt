/*
 * Billing address fields for a payment card; only address2 may be null.
 */
package payment3

data class PaymentCardBillingAddress(
   val firstName: String,
   val lastName: String,
   val address1: String,
   val address2: String?,
   val city: String,
   val state: String,
   val country: String,
   val zip: String,
   val phone: String
)
