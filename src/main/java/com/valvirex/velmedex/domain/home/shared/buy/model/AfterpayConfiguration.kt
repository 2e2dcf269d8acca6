package com.valvirex.velmedex.domain.home.shared.buy.model

/**
 * Whether pay-later is offered, and for which order amounts.
 */
sealed class AfterpayConfiguration {
    object AfterpayConfigurationNotAvailable : AfterpayConfiguration()

    data class AfterpayAmountsConfiguration(
        val variantName: String?,
        val minimumAmount: Double,
        val maximumAmount: Double
    ) : AfterpayConfiguration()
}
