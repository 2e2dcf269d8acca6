/*
 * Declares the suspend contract for fetching charity organizations and donating points. Each call
 * takes request headers and returns a Result2 holding either the payload or an ApiError.
 */
package app.donations

import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.DonatePointsBody
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface CharitiesAndDonationsDataSource {
    suspend fun getCharityOrganizations(headers: Map<String, String>): Result2<List<CharityOrganizationModel>, ApiError>
    suspend fun donatePoints(
        donatePointsBody: DonatePointsBody,
        headers: Map<String, String>
    ): Result2<WalletResponse, ApiError>
}
