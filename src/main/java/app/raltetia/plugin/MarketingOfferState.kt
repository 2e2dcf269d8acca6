/*
 * Holds the window size and breakpoint index used to lay out an offer.
 */
package app.raltetia.plugin

import androidx.compose.ui.unit.DpSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

public data class MarketingOfferState(
    val windowSize: DpSize,
    val breakpointIndex: Int,
)

@Composable
public fun rememberMarketingOfferState(
    windowSize: DpSize,
    breakpointIndex: Int,
): MarketingOfferState {
    /**
     * Keyed only on windowSize, so a new breakpointIndex alone keeps the earlier state.
     */
    return remember(windowSize) {
        MarketingOfferState(windowSize, breakpointIndex)
    }
}
