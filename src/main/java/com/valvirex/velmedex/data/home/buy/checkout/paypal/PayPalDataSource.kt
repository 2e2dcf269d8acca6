/*
 * Declares two synchronous, non-suspending calls that fetch a PayPal token, each returning either
 * a version-specific response or an ApiError wrapped in Result2.
 */
package com.valvirex.velmedex.data.home.buy.checkout.paypal

import com.valvirex.velmedex.data.home.buy.checkout.paypal.model.PayPalResponseV1
import com.valvirex.velmedex.data.home.buy.checkout.paypal.model.PayPalResponseV2
import result.ApiError
import com.valvirex.velmedex.barclays.domain.utils.result.Result as Result2

/**
 * PayPal Datasource
 */
interface PayPalDataSource {

    fun getPayPalTokenV1(microserviceHeader: String?): Result2<PayPalResponseV1, ApiError>

    /**
     * The V2 call differs by also requiring a non-null brand name.
     */
    fun getPayPalTokenV2(brandName: String, microserviceHeader: String?): Result2<PayPalResponseV2, ApiError>

}
