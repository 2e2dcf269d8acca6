package com.valvirex.velmedex.domain.welcome.landing.model

import androidx.annotation.Keep

/**
 * The welcome landing content (JSON): its page's image assets, each with the image URL per size.
 */
@Keep
data class LandingImageContent(val landingPage: LandingPage) {
    @Keep
    data class LandingPage(val assets: List<Asset>)

    @Keep
    data class Asset(val url: AssetUrl)

    @Keep
    data class AssetUrl(val large: String)
}
