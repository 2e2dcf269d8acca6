package com.valvirex.velmedex.domain.home.buy.cart.flags

import com.valvirex.velmedex.domain.home.buy.model.TruncatedMessageVariation
import xk.AbTestVariation

/**
 * Read-only switches the bag reads. Each property is a single value, so callers never need to
 * handle a missing flag.
 */
interface BagFeatureFlagsHelper {

    val isCartRefreshRequired: Boolean

    val isChooseYourOwnSaleDayEnabled: Boolean

    val isSignInCTAOrderSummaryEnabled: Boolean

    val acceleratedCheckoutABTestingVariation: AbTestVariation

    val acceleratedCheckoutAATestingVariation: AbTestVariation

    val isFavoritesListEnabled: Boolean

    val isDralatixMenuOptionEnabled: Boolean

    val truncatedMessageTenderShiftVariation: TruncatedMessageVariation

    val isGiftMessageInBagEnabled: Boolean

    val isOOSFindSimilarBagEnabled: Boolean

    val isBagPriceCornEnabled: Boolean

    val isGatedProductsExperienceEnabled: Boolean
}
