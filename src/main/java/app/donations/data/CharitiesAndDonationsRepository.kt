/*
 * Declares the data source contract for charity listing and point donation. Both calls take a
 * caller-supplied header map and return a flow of Result2 carrying either data or an ApiError.
 */
package app.donations.data

import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.DonatePointsBody
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse

import kotlinx.coroutines.flow.Flow

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

import java.util.HashMap

interface CharitiesAndDonationsRepository {

    /**
     * The interactor always passes a new empty map here.
     */
    fun getCharityOrganizations(headers: HashMap<String, String>):
            Flow<Result2<List<CharityOrganizationModel>, ApiError>>

    /**
     * Yields a WalletResponse instead of a bare success flag.
     */
    fun donatePoints(donatePointsBody: DonatePointsBody, headers: HashMap<String, String>):
            Flow<Result2<WalletResponse, ApiError>>
}
