/*
 * Converts a PaymentCard into an AddPaymentMethodRequestBody by copying each field one to one. It
 * builds the billing address, then the card info, then the outer body. No value is checked or
 * changed, so the source must supply non-null values wherever these types require them.
 */
package payment3

import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard

class PaymentCardMapper {
  /**
   * The id passes through unchanged, so a null id stays null in the body.
   */
  fun toRequestBody(paymentCard: PaymentCard) = AddPaymentMethodRequestBody(
    id = paymentCard.id,
    paymentObject = PaymentCardInfo(
      billingAddress = PaymentCardBillingAddress(
        firstName = paymentCard.paymentObject.billingAddress.firstName,
        lastName = paymentCard.paymentObject.billingAddress.lastName,
        address1 = paymentCard.paymentObject.billingAddress.address1,
        address2 = paymentCard.paymentObject.billingAddress.address2,
        city = paymentCard.paymentObject.billingAddress.city,
        state = paymentCard.paymentObject.billingAddress.state,
        country = paymentCard.paymentObject.billingAddress.country,
        zip = paymentCard.paymentObject.billingAddress.zip,
        phone = paymentCard.paymentObject.billingAddress.phone,
      ),
      expirationDate = paymentCard.paymentObject.expirationDate,
      cardType = paymentCard.paymentObject.cardType,
      cardBrand = paymentCard.paymentObject.cardBrand,
      temporary = paymentCard.paymentObject.temporary,
      lastFour = paymentCard.paymentObject.lastFour,
    )
  )
}
