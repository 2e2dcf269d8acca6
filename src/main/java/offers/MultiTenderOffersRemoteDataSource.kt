/*
 * Serves the offers data source from MultiTenderOffersApi: getOffers builds the Retrofit call and
 * hands it to BaseApiCaller's makeCall, returning that Result of the offer list or an ApiError
 * unchanged.
 */
package offers

import com.valvirex.velmedex.data.home.profile.wallet.offers.MultiTenderOffersDataSource
import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import com.valvirex.velmedex.framework.shared.BaseApiCaller
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

class MultiTenderOffersRemoteDataSource(
    private val multiTenderOffersApi: MultiTenderOffersApi,
) : BaseApiCaller(), MultiTenderOffersDataSource {

    override fun getOffers(): Result2<List<MultiTenderOffersModel>, ApiError> =
        makeCall(multiTenderOffersApi.getOffers())
}
