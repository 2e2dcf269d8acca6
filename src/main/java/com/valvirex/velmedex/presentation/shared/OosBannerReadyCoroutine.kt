/*
 * Delivers the OOSBannerData fixed at construction to the callback's onOOSBannerDataReady, and
 * every execute call passes that same object.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.presentation.home.buy.bag.model.BannerCallback
import com.valvirex.velmedex.presentation.home.buy.bag.model.OOSBannerData

class OosBannerReadyCoroutine(
    private val callback: BannerCallback,
    private val data: OOSBannerData
) {
    fun execute() {
        callback.onOOSBannerDataReady(data)
    }
}
