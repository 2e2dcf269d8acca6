package com.valvirex.velmedex.domain.home.profile.account.payment.model

/** A card to save to the shopper's payment methods: the vault id it is stored under and its details. */
data class PaymentCard(
    val id: String,
    val paymentObject: PaymentCardInfo
)
