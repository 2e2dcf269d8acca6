package app.checkout.view

import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutGroup
import app.experiments.FeatureFlags
import di.CheckoutDisplayUtils

/**
 * Handles the domain-specific logic for checkout group operations.
 */
class CheckoutGroupHelper(
    private val sharedFeatureFlagsHelper: FeatureFlags
) {

    /**
     * Finds the access point group from the list of checkout groups.
     *
     * @param checkoutGroups The list of checkout groups to search
     * @return The access point group if found, null otherwise
     */
    fun findAccessPointGroup(checkoutGroups: List<CheckoutGroup>): CheckoutGroup? {
        // Exact match on "access-point". If several groups match, the first one wins.
        return checkoutGroups.find { it.groupType == "access-point" }
    }

    /**
     * Checks if the checkout groups contain an access point group.
     *
     * @param checkoutGroups The list of checkout groups to check
     * @return true if an access point group exists, false otherwise
     */
    fun hasAccessPointGroup(checkoutGroups: List<CheckoutGroup>): Boolean {
        // An empty list always gives false.
        return checkoutGroups.isNotEmpty() && findAccessPointGroup(checkoutGroups) != null
    }

    /**
     * Determines if the access point feature should be available based on
     * checkout data and feature flags.
     *
     * This encapsulates the business rule that access point is only available when:
     * - Checkout is eligible (editable + feature flag enabled)
     * - Checkout groups contain an access point group
     *
     * @param checkout The checkout domain object
     * @return true if access point should be available, false otherwise
     */
    fun isAccessPointAvailable(checkout: Checkout?): Boolean {
        // A null checkout short-circuits before checkoutGroups is read. Eligibility is checked
        // before the group search.
        return checkout != null &&
                isCheckoutEligible(checkout) &&
                hasAccessPointGroup(checkout.checkoutGroups)
    }

    /**
     * Determines if the checkout is eligible for access point selection.
     *
     * @param checkout The checkout domain object
     * @return true if checkout is eligible, false otherwise
     */
    fun isCheckoutEligible(checkout: Checkout?): Boolean {
        // A read-only checkout is never eligible, even with the pickup flag on. The flag is read
        // only when the checkout is editable.
        return checkout != null &&
                !CheckoutDisplayUtils.isReadOnly(checkout) &&
                sharedFeatureFlagsHelper.isUpsAccessPointPickupEnabled()
    }
}
