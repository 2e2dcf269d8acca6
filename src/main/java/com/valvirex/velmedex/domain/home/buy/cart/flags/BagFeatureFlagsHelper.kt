/*
 * Declares the boolean switches and nullable test-variation getters that bag code queries, with no
 * state or call order of its own.
 */
package com.valvirex.velmedex.domain.home.buy.cart.flags

import com.valvirex.velmedex.domain.home.buy.model.TruncatedMessageVariation
import experiments.AbTestVariation

/**
 * Read-only switches the bag reads; the test variations are null when none is set.
 */
interface BagFeatureFlagsHelper {

    fun isCartRefreshRequired(): Boolean

    fun isChooseYourOwnSaleDayEnabled(): Boolean

    fun isSignInCTAOrderSummaryEnabled(): Boolean

    fun getAcceleratedCheckoutABTestingVariation(): AbTestVariation?

    fun getAcceleratedCheckoutAATestingVariation(): AbTestVariation?

    fun isFavoritesListEnabled(): Boolean

    fun isDralatixMenuOptionEnabled(): Boolean

    fun getTruncatedMessageTenderShiftVariation(): TruncatedMessageVariation?

    fun isGiftMessageInBagEnabled(): Boolean

    fun isOOSFindSimilarBagEnabled(): Boolean

    fun isBagPriceCornEnabled(): Boolean

    fun isGatedProductsExperienceEnabled(): Boolean
}
