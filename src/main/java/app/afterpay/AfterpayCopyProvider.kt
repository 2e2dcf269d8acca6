/*
 * Picks the Afterpay copy for a price from the configuration that AfterpayConfigProvider builds.
 * Gift cards are checked first and get no copy, even when the price is below the minimum. Below
 * the minimum, the copy carries that minimum. Within the bounds, it carries a quarter of the
 * price. Otherwise the copy is hidden.
 */
package app.afterpay

import checkout.AfterpayConfigProvider
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayConfiguration
import com.valvirex.velmedex.domain.home.shared.buy.model.AfterpayCopyState

public class AfterpayCopyProvider(private val afterpayConfigurationUseCase: AfterpayConfigProvider) {
    public fun getCopyState(currentPrice: Double, isGiftCardProduct: Boolean): AfterpayCopyState {
        return when (val config = afterpayConfigurationUseCase.buildAfterpayConfiguration()) {
            AfterpayConfiguration.AfterpayConfigurationNotAvailable -> {
                AfterpayCopyState.HideAfterpayCopy
            }
            is AfterpayConfiguration.AfterpayAmountsConfiguration -> {
                val belowThreshold = currentPrice < config.minimumAmount
                // Both bounds are inclusive. With minimum 35 and maximum 1000, a price of 100
                // gives BetweenThreshold(25.0), while 1200 falls to else and hides the copy.
                val amountsAvailable = currentPrice <= config.maximumAmount && config.minimumAmount <= currentPrice
                val copyState = when {
                    isGiftCardProduct -> {
                        AfterpayCopyState.HideAfterpayCopy
                    }
                    belowThreshold -> {
                        AfterpayCopyState.AfterpayCopyBelowThreshold(config.minimumAmount)
                    }
                    amountsAvailable -> {
                        // This branch is reached only when the minimum amount is zero or negative;
                        // such prices yield 0.0 instead of a negative quarter.
                        if (currentPrice <= 0) {
                            AfterpayCopyState.AfterpayCopyBetweenThreshold(0.0)
                        } else {
                            AfterpayCopyState.AfterpayCopyBetweenThreshold(currentPrice / 4)
                        }
                    }
                    else -> {
                        AfterpayCopyState.HideAfterpayCopy
                    }
                }
                copyState
            }
            else -> {
                AfterpayCopyState.HideAfterpayCopy
            }
        }
    }
}
