/*
 * Maps the view model's banners and passes them to the given callback, switching to the Main
 * dispatcher first so the callback runs on the main thread; the nested class does the work without
 * switching.
 */
package com.valvirex.velmedex.presentation.shared

import banner.BannerUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectBagStateLambda(
    private val block: (BannerUIModel) -> Unit,
    private val model: BagViewModel,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            BagStateEmitLambda(block, model).invoke()
        }
    }

    class BagStateEmitLambda(
        private val block: (BannerUIModel) -> Unit,
        private val model: BagViewModel,
    ) {
        suspend operator fun invoke() {
            val banners = model.bannerUIMapper.mapBanners()
            block(banners)
        }
    }
}
