package app.raltetia.plugin

import a3.k_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

public data class MarketingOfferState(
    val windowSize: k_2,
    val breakpointIndex: Int,
)

@Composable
public fun rememberMarketingOfferState(
    windowSize: k_2,
    breakpointIndex: Int,
): MarketingOfferState {
    /**
     * Keyed on windowSize only, so a changed breakpointIndex takes effect only when windowSize
     * also changes.
     */
    return remember(windowSize) {
        MarketingOfferState(windowSize, breakpointIndex)
    }
}
