/*
 * Declares the data source that the flow class uses to read, create and modify an account's
 * automatic payment subscriptions. Each operation returns a Result holding either its response
 * model or an Error.
 */
package subscription

import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.CreateSubscriptionRequest
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.CreateSubscriptionResponse
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.ModifySubscriptionRequest
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.ModifySubscriptionResponse
import com.valvirex.velmedex.barclays.domain.card.payment.automatic.model.PaymentSubscriptionResponse

import com.valvirex.velmedex.barclays.domain.utils.result.Result

import com.valvirex.velmedex.barclays.domain.utils.error.Error

interface AutomaticPaymentRepository {
    /**
     * Unlike the other two members, this one is not suspending, so an implementation cannot
     * suspend and blocks the calling thread for any slow work.
     */
    fun getSubscriptions(accountId: String): Result<PaymentSubscriptionResponse, Error>

    suspend fun modifySubscription(
        accountId: String,
        subscriptionId: String,
        modifySubscriptionRequest: ModifySubscriptionRequest
    ): Result<ModifySubscriptionResponse, Error>

    suspend fun createSubscription(
        accountId: String,
        createSubscriptionRequest: CreateSubscriptionRequest
    ): Result<CreateSubscriptionResponse, Error>
}
