package card.loyalty.preapply

import com.valvirex.wallet.barclays.domain.card.loyalty.model.PreApplyDataResponse
import com.valvirex.velmedex.barclays.domain.utils.error.Error
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * Repository that provides the loyalty card pre-apply data.
 */

internal interface PreApplyRepository {

    /**
     * Requests the pre-apply data.
     *
     * @param sourceType The source type of the request.
     * @param siteCode The site code of the request.
     * @return [Result2] containing the [PreApplyDataResponse] or an [Error].
     */
    suspend fun preApply(
        sourceType: String,
        siteCode: String
    ): Result2<PreApplyDataResponse, Error>
}
