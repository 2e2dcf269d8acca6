package responsemapper

import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsConfirmationModel
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsStatus
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.PaymentOptions
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.PaymentSubscriptionResponse
import forms.reformatDate

/** The partner's autopay answers as the form reads them. */
class AutomaticPaymentResponseMapper {

    /** The account's autopay; an amount kind the app does not know reads as a fixed amount. */
    fun toStatus(response: PaymentSubscriptionResponse): AutomaticPaymentsStatus = with(response.data) {
        AutomaticPaymentsStatus(
            subscriptionId,
            amount,
            daysBeforeDueDateToProcess,
            PaymentOptions.values().firstOrNull { it.name == repeatPayOptionType } ?: PaymentOptions.CUSTOM,
            bankAccount.bankAccountId
        )
    }

    /**
     * A set-up or changed autopay: with the partner's details it is confirmed (the first payment's day as
     * "MMMM d"), without them the partner holds it for verification (Pending).
     */
    fun toConfirmation(
        amount: String?,
        firstPaymentDate: String?,
        bankAccountNick: String?,
        action: String,
        confirmed: Boolean,
    ): AutomaticPaymentsConfirmationModel =
        if (!confirmed) AutomaticPaymentsConfirmationModel.Pending
        else AutomaticPaymentsConfirmationModel.AutomaticPaymentsConfirmationSucess(
            bankAccountNick,
            amount,
            firstPaymentDate?.reformatDate("yyyy-MM-dd", "MMMM d"),
            action
        )
}
