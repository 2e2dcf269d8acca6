/*
 * Adapts the suspend data source to cold flows. Each method wraps a single data-source call in a
 * flow builder, so nothing is requested until a collector subscribes, and every new collection
 * issues a fresh call.
 */
package app.donations

import app.donations.data.CharitiesAndDonationsRepository
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.DonatePointsBody
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.HashMap

class CharitiesAndDonationsRepositoryImpl(
    private val charitiesAndDonationsDataSource: CharitiesAndDonationsDataSource
) : CharitiesAndDonationsRepository {
    override fun donatePoints(
        donatePointsBody: DonatePointsBody,
        headers: HashMap<String, String>
    ): Flow<Result2<WalletResponse, ApiError>> {
        return flow {
            // Emits the one Result2 exactly as returned, success or ApiError alike, so a collector
            // receives a single value. The HashMap headers are passed where the data source
            // expects a Map.
            emit(charitiesAndDonationsDataSource.donatePoints(donatePointsBody, headers))
        }
    }

    override fun getCharityOrganizations(headers: HashMap<String, String>): Flow<Result2<List<CharityOrganizationModel>, ApiError>> {
        return flow {
            emit(charitiesAndDonationsDataSource.getCharityOrganizations(headers))
        }
    }
}
