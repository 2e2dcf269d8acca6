/*
 * Reads the loyalty charities and posts a points donation through CharitiesAndDonationsApi. Each
 * suspend method builds the Retrofit Call and hands it to BaseApiCaller's makeCall, which answers
 * a Result2 holding either the body or an ApiError.
 */
package app.donations

import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.DonatePointsBody
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class CharitiesAndDonationsRemoteDataSource(
    private val api: CharitiesAndDonationsApi,
) : BaseApiCaller(), CharitiesAndDonationsDataSource {

    /**
     * The headers map is sent unchanged as the request's header set.
     */
    override suspend fun getCharityOrganizations(headers: Map<String, String>): Result2<List<CharityOrganizationModel>, ApiError> =
        makeCall(api.getCharityOrganizations(headers))

    override suspend fun donatePoints(donatePointsBody: DonatePointsBody, headers: Map<String, String>): Result2<WalletResponse, ApiError> =
        makeCall(api.donatePoints(donatePointsBody, headers))
}
