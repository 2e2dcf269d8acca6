/*
 * Builds the autopay form's configuration and bank account list from one subscription-options
 * response. It also builds the create and modify requests from the form's values. Both requests
 * stamp their times from the same now, through time and sessionTime.
 */
package paymentsmapper

import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.AutomaticPaymentsConfiguration
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.CustomRange
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.PaymentOptions
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.CreateSubscriptionDetails
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.CreateSubscriptionRequest
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.ModifySubscriptionDataRequest
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.ModifySubscriptionDetails
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.ModifySubscriptionRequest
import com.valvirex.velmedex.barclays.domain.card.payment.subscription_options.model.SubscriptionOptionsResponse
import com.valvirex.wallet.barclays.app.presentation.card.payment.options.PaymentOptionsItemsModel
import extensions.format

/**
 * The autopay form's side of the partner's calls: what the account's options offer, and the requests the form
 * sends. Times go out as yyyy-MM-dd'T'HH:mm:ss.SSSXXX, the session's a minute before the action's, as the
 * one-time payment sends them.
 */
class AutomaticPaymentsMapper {

    /** The day range, the custom amount range and the amount kinds the app knows (others are left out). */
    fun toConfiguration(response: SubscriptionOptionsResponse): AutomaticPaymentsConfiguration = with(response.data) {
        // The first range is the days before the due date and the second is the custom amount.
        // PaymentOptions are matched by exact, case-sensitive name, in the response's order, so a
        // type that differs only in case is dropped.
        AutomaticPaymentsConfiguration(
            CustomRange(dateOptions.daysBeforeDueDateRange.minimum, dateOptions.daysBeforeDueDateRange.maximum),
            CustomRange(customAmountRange.minimum, customAmountRange.maximum),
            repeatPayOptionType.mapNotNull { type -> PaymentOptions.values().firstOrNull { it.name == type } }
        )
    }

    /**
     * The fourth argument is true only for the first bank account in the response's order. An
     * empty list gives an empty result.
     */
    fun toBankAccounts(response: SubscriptionOptionsResponse): List<PaymentOptionsItemsModel> =
        response.data.bankAccounts.mapIndexed { index, bankAccount ->
            PaymentOptionsItemsModel(bankAccount.bankAccountId, bankAccount.bankAccountNickname, bankAccount.bankAccountNumber, index == 0)
        }

    /**
     * Arguments are positional. Here the session time comes before authorizationText, while
     * toModifyRequest puts it after, so keep each order in line with its constructor.
     */
    fun toCreateRequest(
        amount: Double,
        daysBeforeDueDate: Int,
        bankAccountId: String,
        option: PaymentOptions,
        authorizationText: String,
        now: Long,
    ): CreateSubscriptionRequest = CreateSubscriptionRequest(
        CreateSubscriptionDetails(amount, daysBeforeDueDate, bankAccountId, option.name, sessionTime(now), authorizationText, time(now))
    )

    /**
     * The action is passed through as given, beside the same details a create request has.
     */
    fun toModifyRequest(
        action: String,
        amount: Double,
        daysBeforeDueDate: Int,
        bankAccountId: String,
        option: PaymentOptions,
        authorizationText: String,
        now: Long,
    ): ModifySubscriptionRequest = ModifySubscriptionRequest(
        ModifySubscriptionDataRequest(
            action,
            ModifySubscriptionDetails(amount, daysBeforeDueDate, bankAccountId, option.name, authorizationText, sessionTime(now), time(now))
        )
    )

    private fun time(millis: Long) = format(millis, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

    /**
     * 60000 ms is one minute; for now = 1,000,000 the session time is formatted from 940,000.
     */
    private fun sessionTime(now: Long) = time(now - 60000)
}
