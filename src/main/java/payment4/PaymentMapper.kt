/*
 * Converts between this package's wire classes and the domain payment models. Responses go one
 * way: a PaymentMethodResponse and its nested BillingAddressResponse become a PaymentMethod.
 * Requests go the other way: a PaymentCard becomes a PaymentCardRequestBody with a nested
 * BillingAddressRequestBody, ready for Gson. Both directions ask the injected card validator for a
 * card type or market name. The mapper keeps no state of its own, so calls may come in any order.
 */
package payment4

import com.valvirex.velmedex.domain.home.profile.account.payment.model.BillingAddress
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentCard
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentMethod
import com.valvirex.velmedex.domain.home.profile.account.payment.model.PaymentObject
import com.valvirex.velmedex.common.forms.validations.card.CardValidatorImpl

/**
 * The only dependency is the validator, which derives card descriptions either from a type string
 * or from a raw card number.
 */
class PaymentMapper(private val cardValidator: CardValidatorImpl) {

    /**
     * The validator's market name for cardType is the first positional argument of PaymentObject,
     * so the argument order must match its constructor. A null cvvValidated becomes false and a
     * null billing address id becomes "". The flags isDefault=false and isEditable=true are fixed,
     * whatever the response's defaultCard says. The expiration fields and idType are dropped.
     */
    fun toPaymentMethod(paymentMethodResponse: PaymentMethodResponse) =
        PaymentMethod(
            paymentObject =
                PaymentObject(
                    cardValidator.getCardMarketNameForType(paymentMethodResponse.cardType),
                    paymentMethodResponse.lastFourDigits,
                    BillingAddress(
                        id = paymentMethodResponse.billingAddress.id ?: "",
                        firstName = paymentMethodResponse.billingAddress.firstName,
                        lastName = paymentMethodResponse.billingAddress.lastName,
                        address1 = paymentMethodResponse.billingAddress.addressLine1,
                        address2 = paymentMethodResponse.billingAddress.addressLine2,
                        city = paymentMethodResponse.billingAddress.city,
                        state = paymentMethodResponse.billingAddress.state,
                        country = paymentMethodResponse.billingAddress.countryCode,
                        zip = paymentMethodResponse.billingAddress.zipCode,
                        phone = paymentMethodResponse.billingAddress.phone,
                        isDefault = false,
                        isEditable = true
                    ),
                    paymentMethodResponse.cvvValidated ?: false,
                    paymentMethodResponse.cardType,
                    paymentMethodResponse.cardBrand
                ),
            id = paymentMethodResponse.id
        )

    /**
     * A null cardNumber reaches the validator as "", and a null lastFour is sent as "". For
     * expiration "2027-05", the year becomes "2027" and the month "05". With no "-" in the date,
     * both substring calls return the whole string, so year and month get the same value.
     */
    fun toPaymentCardRequestBody(paymentCard: PaymentCard) = PaymentCardRequestBody(
        id = paymentCard.id.toString(),
        cardType = cardValidator.getCardType(paymentCard.paymentObject.cardNumber ?: ""),
        cardBrand = cardValidator.getCardMarketName(paymentCard.paymentObject.cardNumber ?: ""),
        // expiration date is split at "-" into year (before) and month (after)
        expirationYear = paymentCard.paymentObject.expirationDate.substringBefore("-"),
        expirationMonth = paymentCard.paymentObject.expirationDate.substringAfter("-"),
        defaultCard = paymentCard.paymentObject.defaultCard,
        lastFourDigits = paymentCard.paymentObject.lastFour ?: "",
        billingAddress = BillingAddressRequestBody(
            firstName = paymentCard.paymentObject.billingAddress.firstName,
            lastName = paymentCard.paymentObject.billingAddress.lastName,
            addressLine1 = paymentCard.paymentObject.billingAddress.address1,
            addressLine2 = paymentCard.paymentObject.billingAddress.address2,
            city = paymentCard.paymentObject.billingAddress.city,
            state = paymentCard.paymentObject.billingAddress.state,
            zipCode = paymentCard.paymentObject.billingAddress.zip,
            countryCode = paymentCard.paymentObject.billingAddress.country,
            phone = paymentCard.paymentObject.billingAddress.phone
        )
    )
}
