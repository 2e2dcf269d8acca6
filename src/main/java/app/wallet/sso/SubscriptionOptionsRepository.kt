/*
 * Suspending source of an account's subscription options and SSO URL; each call returns a Result
 * holding either the response or an Error.
 */
package app.wallet.sso

import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoActivityType
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoUrlResponse
import com.valvirex.velmedex.barclays.domain.card.payment.subscription_options.model.SubscriptionOptionsResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error

import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface SubscriptionOptionsRepository {
    suspend fun getSubscriptionOptions(accountId : String): Result2<SubscriptionOptionsResponse, Error>
    /**
     * The type names the SSO activity being requested, such as adding an external account.
     */
    suspend fun getSsoUrl(accountId : String, type: SsoActivityType): Result2<SsoUrlResponse, Error>
}
