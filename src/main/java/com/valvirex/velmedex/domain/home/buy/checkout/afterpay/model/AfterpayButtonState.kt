package com.valvirex.velmedex.domain.home.buy.checkout.afterpay.model

/**
 * How the Afterpay button shows on the payment step.
 */
sealed class AfterpayButtonState {
    object ShowEnabledAfterpayButton : AfterpayButtonState()

    object ShowDisabledAfterpayButton : AfterpayButtonState()

    object HideAfterpayButton : AfterpayButtonState()
}
