package usecase

import app.payment.options.PaymentOptionsRepository
import app.wallet.sso.SsoFlowProvider
import com.valvirex.velmedex.barclays.app.presentation.card.payment.automatic.model.CustomRange
import com.valvirex.velmedex.barclays.domain.card.payment.subscription_options.model.SubscriptionOptionsResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.wallet.barclays.app.presentation.card.payment.automatic.BarclaysServiceLocatorProvider
import kotlinx.coroutines.flow.Flow

/**
 * An account's autopay options (GET v1/barclays/accounts/{id}/payments/subscriptions/options, through the card
 * module's network module by default) and the days the form lists from them.
 */
class SubscriptionOptionsUseCase(
    private val flows: SsoFlowProvider = SsoFlowProvider(
        PaymentOptionsRepository(BarclaysServiceLocatorProvider().provideNetworkModule().provideSupportApi())
    )
) {
    fun subscriptionOptions(accountId: String): Flow<Result<SubscriptionOptionsResponse, Error>> =
        flows.subscriptionOptionsFlow(accountId)

    /**
     * The monthly payment days from [range]'s minimum to its maximum number of days before the due date, in
     * that order: the option at index i is minimum + i days before it.
     */
    fun dueDateOptions(range: CustomRange): List<String> = (range.minimum..range.maximum).map { days ->
        when (days) {
            0 -> "On the due date"
            1 -> "1 day before the due date"
            else -> "$days days before the due date"
        }
    }
}
