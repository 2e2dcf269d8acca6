/*
 * Pairs a banner callback with one fixed bottom banner value, so each invocation hands that same
 * value to the callback.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.presentation.home.buy.bag.model.BannerCallback
import com.valvirex.velmedex.presentation.home.buy.bag.model.BottomBannerData
import kotlinx.coroutines.CoroutineScope

class BagViewModelBannerCollector(
    private val callback: BannerCallback,
    private val data: BottomBannerData,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Repeated invocations deliver the same data object again.
        callback.onBottomBannerDataReady(data)
    }
}
