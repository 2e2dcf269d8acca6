package com.valvirex.velmedex.presentation.home.profile.wallet.barclays

import com.valvirex.wallet.barclays.domain.utils.model.BarclaysEnvironment

/**
 * What the card module is opened with: the card, the session and the brand it runs for.
 */
data class OpenBarclaysFlowModel(
    val cardId: String,
    val isAutomaticPaymentsEnabled: Boolean,
    val environment: BarclaysEnvironment,
    val sessionId: String,
    val authToken: String,
    val accountId: String?,
    val currentBrandPrefix: String,
    val brandMarketHeader: String
)
