/*
 * Holds the reference id, its expiry as a plain string, and the redirect URL.
 */
package com.valvirex.velmedex.barclays.domain.card.payment.options.model

import androidx.annotation.Keep

@Keep
data class SsoUrlResponseData(
    val ssoRefId: String,
    val refIdExpiry: String,
    val ssoRedirectUrl: String

)
