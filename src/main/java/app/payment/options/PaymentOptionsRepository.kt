/*
 * Implements SubscriptionOptionsRepository on top of PaymentOptionsApi by turning each blocking
 * Retrofit call into a Success or Failure result. Both methods run the call with execute() on the
 * calling thread. Both treat a null body as Failure with Error.Unknown and pass any IOException or
 * RuntimeException thrown inside the try to unknownErrorResult.
 */
package app.payment.options

import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoActivityType
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoBody
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoActivityType as SsoBodyActivityType
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoIdentifier
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoUrlResponse
import com.valvirex.velmedex.barclays.domain.card.payment.subscription_options.model.SubscriptionOptionsResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import app.core.error.unknownErrorResult
import app.wallet.sso.SubscriptionOptionsRepository
import com.valvirex.velmedex.barclays.domain.utils.result.Result as ApiResult
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import java.io.IOException

class PaymentOptionsRepository(
    private val subscriptionOptionsService: PaymentOptionsApi,
) : SubscriptionOptionsRepository {
    override suspend fun getSsoUrl(
        accountId: String,
        type: SsoActivityType,
    ): ApiResult<SsoUrlResponse, Error> {
        // The activity type is carried across the two SsoActivityType enums by name. valueOf
        // throws IllegalArgumentException if the name is absent in the target enum, and because
        // this runs before the try, that exception reaches the caller.
        val ssoBody =
            SsoBody(
                SsoIdentifier(accountId, "ACCOUNT_ID"),
                "https://localhost:8080/sso/error",
                "https://localhost:8080/sso/resume",
                "ACME",
                "ANDROID",
                SsoBodyActivityType.valueOf(type.name)
            )
        // The body is wrapped under the "data" key, and creating the Call does not send the
        // request yet.
        val call = subscriptionOptionsService.requestSsoUrl(hashMapOf(Pair("data", ssoBody)))

        return try {
            // execute() blocks until the response arrives, and body() is null for an unsuccessful
            // HTTP status, which leads to the Failure branch below.
            val response =
                call
                    .execute()
                    .body()
            if (response != null) {
                Success(response)
            } else {
                Failure(Error.Unknown("Unable to get SSO URL"))
            }
        } catch (unknownError: IOException) {
            // Network failures such as timeouts or dropped connections arrive here as IOException.
            unknownErrorResult(unknownError)
        } catch (unknownError: RuntimeException) {
            unknownErrorResult(unknownError)
        }
    }

    /**
     * Follows the same pattern as getSsoUrl but has no request body to build.
     */
    override suspend fun getSubscriptionOptions(accountId: String): ApiResult<SubscriptionOptionsResponse, Error> =
        try {
            val response = subscriptionOptionsService.fetchSubscriptionOptions(accountId).execute().body()
            if (response == null) {
                Failure(Error.Unknown("Unable to get payment subscriptions"))
            } else {
                Success(response)
            }
        } catch (unknownError: IOException) {
            unknownErrorResult(unknownError)
        } catch (unknownError: RuntimeException) {
            unknownErrorResult(unknownError)
        }
}
