/*
 * Exposes charity listing and point donation as flows for callers. Each call asks the repository
 * with a new, empty header map, passes the stream through adaptResponse, moves upstream work onto
 * the injected dispatcher, then applies asResult. The dispatcher defaults to Dispatchers.IO and
 * can be replaced through the constructor.
 */
package app.donations.data

import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.CharityOrganizationModel
import com.valvirex.velmedex.domain.home.profile.wallet.donations.model.DonatePointsBody
import com.valvirex.velmedex.domain.home.profile.wallet.model.WalletResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import flow.asResult

import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

import java.util.HashMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import adapter.adaptResponse

class CharitiesAndDonationsInteractor(
    private val charitiesAndDonationsRepository: CharitiesAndDonationsRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * flowOn sits after adaptResponse, so both the repository flow and adaptResponse run on the
     * dispatcher, while asResult runs in the collector's context.
     */
    fun getCharityOrganizations() : Flow<Result2<List<CharityOrganizationModel>, ApiError>>{
        // A fresh map per call means no header state is shared between requests.
        val header = HashMap<String, String>()
        return charitiesAndDonationsRepository.getCharityOrganizations(header)
            .adaptResponse()
            .flowOn(dispatcher)
            .asResult()
    }

    /**
     * Same chain as getCharityOrganizations, with the body handed to the repository unchanged.
     */
    fun donatePoints(donatePointsBody: DonatePointsBody) : Flow<Result2<WalletResponse, ApiError>>{
        val header = HashMap<String, String>()
        return charitiesAndDonationsRepository.donatePoints(donatePointsBody, header)
            .adaptResponse()
            .flowOn(dispatcher)
            .asResult()
    }
}
