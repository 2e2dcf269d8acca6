/*
 * Closed set of confirmation states: Pending and Dismissed are stateless singletons, and one data
 * class carries the success details.
 */
package com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model

import androidx.annotation.Keep

@Keep
sealed class AutomaticPaymentsConfirmationModel {
    object Pending : AutomaticPaymentsConfirmationModel()
    object Dismissed : AutomaticPaymentsConfirmationModel()
    /**
     * Only the action is required; the account nick, amount and days left may each be null.
     */
    @Keep
    data class AutomaticPaymentsConfirmationSucess(
        val bankAccountNick: String?,
        val amount: String?,
        val daysLeftForPayment: String?,
        val action: String
    ) : AutomaticPaymentsConfirmationModel()
}
