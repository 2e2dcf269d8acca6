/*
 * Fetches the current checkout over CheckoutApi through BaseApiCaller.makeCall and returns either
 * the response or an ApiError.
 */
package checkout

import app.core.util.LocaleProvider
import com.valvirex.velmedex.data.home.buy.checkout.CheckoutDataSource
import com.valvirex.velmedex.data.home.buy.checkout.model.CheckoutResponse
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result

class CheckoutRemoteSource(private val checkoutApi: CheckoutApi) : BaseApiCaller(), CheckoutDataSource {

    /**
     * A non-null value such as "microservice" becomes a single x-api-mode entry; null passes no
     * map. Either way, LocaleProvider.mergeHeaders builds the final headers.
     */
    override fun getCheckoutInformation(microserviceHeader: String?): Result<CheckoutResponse, ApiError> =
        makeCall(
            checkoutApi.getCheckout(
                LocaleProvider.mergeHeaders(microserviceHeader?.let { mapOf("x-api-mode" to it) }, emptyMap())
            )
        )
}
