/*
 * Loads the shopper's multi-tender loyalty offers as one list in a Flow of Result2 with ApiError.
 */
package com.valvirex.velmedex.domain.home.profile.wallet.offers

import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import kotlinx.coroutines.flow.Flow
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface MultiTenderOffersRepository {
    fun getOffers(): Flow<Result2<List<MultiTenderOffersModel>, ApiError>>
}
