/*
 * Exposes the multi-tender offers from the data source as a flow of one result.
 */
package app.offers

import com.valvirex.velmedex.data.home.profile.wallet.offers.MultiTenderOffersDataSource
import com.valvirex.velmedex.domain.home.profile.wallet.offers.MultiTenderOffersRepository
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * The data source's result, success or ApiError, is emitted unchanged and without mapping.
 */
class MultiTenderOffersRepositoryImpl(
    private val dataSource: MultiTenderOffersDataSource,
) : MultiTenderOffersRepository {

    // Cold: each collection fetches the offers once.
    override fun getOffers(): Flow<Result2<List<MultiTenderOffersModel>, ApiError>> =
        flow { emit(dataSource.getOffers()) }
}
