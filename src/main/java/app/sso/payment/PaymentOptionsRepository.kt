/*
 * Declares the suspend data source that SsoLinkUseCase calls for single sign-on URLs and
 * per-account payment options; outcomes come back as a Result carrying an Error instead of being
 * thrown.
 */
package app.sso.payment

import com.valvirex.velmedex.barclays.domain.card.payment.options.model.PaymentOptionsResponse
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoActivityType
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoUrlResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface PaymentOptionsRepository {
    suspend fun fetchSsoUrl(accountId: String, type: SsoActivityType): Result2<SsoUrlResponse, Error>
    suspend fun fetchPaymentOptions(accountId: String): Result2<PaymentOptionsResponse, Error>
}
