/*
 * Bundles an SsoIdentifier, error and resume URLs, product, device type and SsoActivityType into
 * one body.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class SsoBody(
    val identifier: SsoIdentifier,
    val errorRedirectUrl: String,
    val resumeUrl: String,
    val product: String,
    val sourceDeviceType: String,
    val activityType: SsoActivityType,

)
