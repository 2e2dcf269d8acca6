/*
 * Loads the bag's card promo with the caller's request headers and returns a Result typed on
 * MyBagCardPromo and ApiError.
 */
package com.valvirex.velmedex.data.home.buy.calculator.service

import com.valvirex.velmedex.domain.home.buy.model.MyBagModel
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

interface SavingsCalculatorDataSource {
    fun fetchCardPromo(headers: Map<String, Any>): Result2<MyBagModel.MyBagCardPromo, ApiError>
}
