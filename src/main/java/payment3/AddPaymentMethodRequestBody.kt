/*
 * Request body pairing an optional payment-method id with its card details.
 */
package payment3

data class AddPaymentMethodRequestBody(
	val id: String?,
	val paymentObject: PaymentCardInfo
)
