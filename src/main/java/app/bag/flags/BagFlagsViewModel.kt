package app.bag.flags

import androidx.lifecycle.ViewModel
import app.bag.analytics.MyBagAnalytics
import com.valvirex.velmedex.domain.home.buy.cart.flags.BagFeatureFlagsHelper

/**
 * Holds no state of its own. Each call reads the variations from the flags helper through getters,
 * so the current flag values are used.
 */
class BagFlagsViewModel(
    private val bagFeatureFlagsHelper: BagFeatureFlagsHelper,
    private val bagEventsAnalytics: MyBagAnalytics
) : ViewModel() {

    /**
     * Accelerated checkout A/A testing variation, or null when there is none.
     * */
    private val acceleratedCheckoutAATestingVariation get() = bagFeatureFlagsHelper.getAcceleratedCheckoutAATestingVariation()

    /**
     * Tracks the A/A testing variation when one is present.
     * */
    private fun trackAATestingVariation() {
        acceleratedCheckoutAATestingVariation?.let { bagEventsAnalytics.trackBrandExperimentShown(it) }
    }

    /**
     * Accelerated checkout A/B testing variation, or null when there is none.
     * */
    private val acceleratedCheckoutABTestingVariation get() = bagFeatureFlagsHelper.getAcceleratedCheckoutABTestingVariation()

    /**
     * Tracks the A/B testing variation when one is present.
     * */
    private fun trackABTestingVariation() {
        acceleratedCheckoutABTestingVariation?.let { bagEventsAnalytics.trackBrandExperimentTapped(it) }
    }

    /**
     *  Tracks the A/B and A/A testing variations of accelerated checkout
     * */
    fun trackAcceleratedCheckoutVariations() {
        // A/B is tracked before A/A. Each is skipped on its own when its variation is null.
        trackABTestingVariation()
        trackAATestingVariation()
    }
}
