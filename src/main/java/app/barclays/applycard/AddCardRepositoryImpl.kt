/*
 * Sends the card-linking request through ApplyCardApi and turns the HTTP answer into a Result,
 * ignoring any response body.
 */
package app.barclays.applycard

import app.barclays.remote.ApplyCardApi
import app.card.addcard.AddCardRepository
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.wallet.barclays.domain.card.loyalty.model.AddCardDataRequest

/** Links the card the issuer approved (its reference from the application's return page). */
class AddCardRepositoryImpl(private val applyCardApi: ApplyCardApi) : AddCardRepository {
    override suspend fun addCard(request: AddCardDataRequest): Result<Unit, Error> {
        val response = applyCardApi.addCard(request)
        // Any status in the successful range gives Success(Unit); otherwise the status message and
        // code go into Error.Unknown, e.g. a 404 becomes Failure(Error.Unknown(message, 404)).
        // Exceptions from the call are not caught here.
        return if (response.isSuccessful) Success(Unit) else Failure(Error.Unknown(response.message(), response.code()))
    }
}
