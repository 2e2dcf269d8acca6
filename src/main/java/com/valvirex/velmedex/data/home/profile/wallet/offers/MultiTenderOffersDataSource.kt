/*
 * Fetches the wallet's multi-tender offers with no arguments and returns a Result typed on the
 * offer list and ApiError.
 */
package com.valvirex.velmedex.data.home.profile.wallet.offers

import com.valvirex.velmedex.domain.home.profile.wallet.offers.model.MultiTenderOffersModel
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface MultiTenderOffersDataSource {
    fun getOffers(): Result2<List<MultiTenderOffersModel>, ApiError>
}
