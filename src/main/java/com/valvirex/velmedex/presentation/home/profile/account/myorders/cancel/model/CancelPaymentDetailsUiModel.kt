package com.valvirex.velmedex.presentation.home.profile.account.myorders.cancel.model

/**
 * The rows of the payment details card on the cancel screens: how the order was paid, and the
 * closing refund message.
 */
sealed class CancelPaymentDetailsUiModel {
    data class PaymentCreditCard(val total: Double, val textBrandCard: String) : CancelPaymentDetailsUiModel()
    data class PaymentGiftCard(val amount: Double, val textGiftCard: String) : CancelPaymentDetailsUiModel()
    data class PaymentPromotions(val amount: Double) : CancelPaymentDetailsUiModel()
    object PaymentMessage : CancelPaymentDetailsUiModel()
}
