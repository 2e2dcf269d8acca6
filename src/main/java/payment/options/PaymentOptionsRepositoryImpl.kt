/*
 * Calls the payment-options HTTP service by executing Retrofit Calls synchronously inside suspend
 * functions, which blocks the caller's thread for the request. Every outcome becomes Result2 with
 * Error. A non-null body becomes Success, while a null body, an IOException or a RuntimeException
 * becomes Failure with Error.Unknown. Retrofit's body() is null for non-2xx responses, so for
 * example a 500 reply yields the fixed "Unable to get..." message with no status code kept.
 */
package payment.options

import com.valvirex.velmedex.barclays.domain.card.payment.options.model.PaymentOptionsResponse
import com.valvirex.wallet.barclays.domain.card.payment.options.model.SsoActivityType
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoActivityType as SsoBodyActivityType
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoBody
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoIdentifier
import com.valvirex.velmedex.barclays.domain.card.payment.options.model.SsoUrlResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import app.sso.payment.PaymentOptionsRepository
import java.io.IOException

class PaymentOptionsRepositoryImpl(
    private val paymentOptionsService: PaymentOptionsService,
) : PaymentOptionsRepository {
    /**
     * Shared by both catch branches; keeps the thrown exception as the throwable of Error.Unknown.
     */
    private fun Throwable.toUnknownError(): Failure<Error.Unknown> {
        return Failure(Error.Unknown(throwable = this))
    }

    override suspend fun fetchSsoUrl(
        accountId: String,
        type: SsoActivityType
    ): Result2<SsoUrlResponse, Error> {
        // Maps the activity type between two enums by constant name. valueOf throws
        // IllegalArgumentException when no constant of that name exists, and this runs before the
        // try, so that exception reaches the caller instead of becoming a Failure.
        val ssoUrl = SsoBody(
            SsoIdentifier(
                id = accountId,
                type = "ACCOUNT_ID"
            ),
            errorRedirectUrl = "https://localhost:8080/sso/error",
            resumeUrl = "https://localhost:8080/sso/resume",
            product = "GAP",
            sourceDeviceType = "ANDROID",
            activityType = SsoBodyActivityType.valueOf(type.name)
        )
        // The service takes a map body, so the request is nested under the key "data".
        val ssoBody = hashMapOf("data" to ssoUrl)
        val call = paymentOptionsService.createSsoUrl(ssoBody)
        return try {
            val response = call.execute()
            val result = response.body()

            if (result != null) {
                Success(result)
            } else {
                Failure(Error.Unknown(message = "Unable to get SSO URL"))
            }
        } catch (e: IOException) {
            return e.toUnknownError()
        } catch (e: RuntimeException) {
            return e.toUnknownError()
        }
    }

    /**
     * Same execute, null-check and catch pattern as fetchSsoUrl, with the account id sent only as
     * a path segment.
     */
    override suspend fun fetchPaymentOptions(accountId: String): Result2<PaymentOptionsResponse, Error> {
        val call = paymentOptionsService.getPaymentOptions(accountId)
        return try {
            val response = call.execute()
            val result = response.body()

            if (result != null) {
                Success(result)
            } else {
                Failure(Error.Unknown(message = "Unable to get Payment Options"))
            }
        } catch (e: IOException) {
            return e.toUnknownError()
        } catch (e: RuntimeException) {
            return e.toUnknownError()
        }
    }
}
