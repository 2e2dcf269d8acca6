/*
 * Supplies the base FragmentResultHandlerRegistrar with a fixed handler set for call-to-action
 * results: cart and product display go through the navigator, and add-to-cart updates the state.
 */
package com.garnora.granifysdk.campaigns.calltoaction

import androidx.fragment.app.FragmentActivity
import com.garnora.granifysdk.models.Navigator
import com.garnora.granifysdk.state.State

class CallToActionResultRegistrar(
    activity: FragmentActivity,
    navigator: Navigator,
    state: State,
) : FragmentResultHandlerRegistrar(
    activity,
    defaultHandlers(
        navigator,
        state
    )
) {

    companion object {

        /**
         * This lives in the companion so it can be called in the superclass constructor arguments,
         * before any instance exists.
         */
        private fun defaultHandlers(
            navigator: Navigator,
            state: State
        ): Collection<FragmentResultHandlerRegistrar.Handler> {
            return listOf(
                ShowCartHandler(navigator),
                ShowProductHandler(navigator),
                AddToCartHandler(state),
            )
        }
    }
}
