/*
 * Fetches the pre-apply session through ApplyCardApi and wraps the answer in a Result for
 * PreApplyRepository callers.
 */
package app.barclays.applycard

import app.barclays.remote.ApplyCardApi
import card.loyalty.preapply.PreApplyRepository
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Failure
import com.valvirex.velmedex.barclays.domain.utils.result.Result
import com.valvirex.velmedex.barclays.domain.utils.result.Success
import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplyDataResponse

/** The pre-apply session from the card partner; an answer without a body is a Failure with its code. */
internal class ApplyCardRepositoryImpl(private val applyCardApi: ApplyCardApi) : PreApplyRepository {
    override suspend fun preApply(sourceType: String, siteCode: String): Result<PreApplyDataResponse, Error> {
        val response = applyCardApi.preApply(sourceType, siteCode)
        val body = response.body()
        // Success needs both a successful status and a parsed body, so a successful status with no
        // body, e.g. 204, still becomes Failure carrying that code and message. Exceptions from
        // the call reach the caller.
        return if (response.isSuccessful && body != null) Success(body)
        else Failure(Error.Unknown(response.message(), response.code()))
    }
}
