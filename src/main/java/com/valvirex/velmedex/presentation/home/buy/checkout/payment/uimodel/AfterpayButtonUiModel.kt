package com.valvirex.velmedex.presentation.home.buy.checkout.payment.uimodel

/**
 * How the payment step shows the Afterpay button: tappable, shown but not tappable (a gift card, a
 * back-ordered or card-member item, or an order under Afterpay's minimum), or not at all.
 */
sealed class AfterpayButtonUiModel {
    object EnabledAfterpayButton : AfterpayButtonUiModel()
    object DisabledAfterpayButton : AfterpayButtonUiModel()
    object HiddenAfterpayButton : AfterpayButtonUiModel()
}
