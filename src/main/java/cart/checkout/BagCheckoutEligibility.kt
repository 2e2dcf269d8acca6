/*
 * Decides whether a bag should be merged after sign-in. Only the authenticated state qualifies,
 * and then only when the listener's current interaction shows items in the bag or a checkout tap.
 * Each check reads the interaction afresh, so the answer follows whatever was last recorded.
 */
package cart.checkout

import app.auth2.AuthState
import app.authentication.postlogin.MergeBagPolicy
import bag.BagInteractionListener
import com.valvirex.velmedex.domain.home.buy.cart.flags.BagFeatureFlagsHelper

class BagCheckoutEligibility(
    private val flagsHelper: BagFeatureFlagsHelper,
    private val mergeBagUserBagInteractionUseCase: BagInteractionListener
) : MergeBagPolicy {

    private fun hasBagItems(): Boolean =
        mergeBagUserBagInteractionUseCase.getInteraction() == BagInteractionListener.BagInteraction.BagHasItems

    private fun isCheckoutButtonTapped(): Boolean =
        mergeBagUserBagInteractionUseCase.getInteraction() == BagInteractionListener.BagInteraction.CheckoutButtonTapped

    override fun shouldMergeBag(authenticationType: AuthState): Boolean {
        return when (authenticationType) {
            // Every non-authenticated state returns false without consulting the interaction
            // listener.
            AuthState.GUEST, AuthState.ANONYMOUS, AuthState.RECOGNIZED -> false
            AuthState.AUTHENTICATED -> hasBagItems() || isCheckoutButtonTapped()
        }
    }


}
