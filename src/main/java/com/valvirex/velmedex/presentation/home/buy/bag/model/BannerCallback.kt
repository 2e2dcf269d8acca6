package com.valvirex.velmedex.presentation.home.buy.bag.model

/** Receives the bag's banners once their data is ready. */
interface BannerCallback {
    fun onBottomBannerDataReady(data: BottomBannerData)

    fun onOOSBannerDataReady(data: OOSBannerData)
}
