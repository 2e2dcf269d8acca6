/*
 * Builds the order confirmation screen inside AppTheme and connects it to the fragment's two view
 * models and to click handlers that are method references on the fragment. Each handler is wrapped
 * in remember keyed on the fragment. Recomposition therefore reuses the same function objects
 * while the fragment stays the same, and a new set is built only when a different fragment is
 * passed in. The Certona favorite handler goes to the screen's favoriteClick parameter, and the
 * state regulatory handler goes to stateRegulatoryClicked.
 */
package com.valvirex.velmedex.presentation.home.buy.checkout.neworder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import theme.AppTheme
import orderconfirmationui.OrderConfirmationScreen

internal class ContentComposable(
    private val fragment: NewOrderConfirmationFragment
) {
    @Composable
    fun composeScreen() {
        AppTheme {
            // Both view models are fetched from the fragment on every recomposition rather than
            // remembered, so the fragment controls their scope and lifetime.
            val viewModel = fragment.getOrderConfirmationViewModel()
            val model = fragment.getCheckoutSharedViewModel()
            val closeButtonClick = remember(fragment) { fragment::onCloseButtonClick }
            val orderDetailsClick = remember(fragment) { fragment::goToOrderDetails }
            val pushNotificationsMessageClick =
                remember(fragment) { fragment::onPushNotificationsMessageClick }
            val storeAddressClick = remember(fragment) { fragment::onStoreAddressClick }
            val storePhoneClick = remember(fragment) { fragment::onStorePhoneClick }
            val joinNowClick = remember(fragment) { fragment::onJoinNow }
            val certonaProductClick = remember(fragment) { fragment::onCertonaProductClick }
            val favoriteClickFromCertona =
                remember(fragment) { fragment::onFavoriteClickFromCertonaRecommendations }
            val stateRegulatoryClick =
                remember(fragment) { fragment::navigateToStateRegulatoryDialog }

            OrderConfirmationScreen(
                viewModel = viewModel,
                model = model,
                closeButtonClick = closeButtonClick,
                orderDetailsClick = orderDetailsClick,
                pushNotificationsMessageClick = pushNotificationsMessageClick,
                storeAddressClick = storeAddressClick,
                storePhoneClick = storePhoneClick,
                joinNowClick = joinNowClick,
                certonaProductClick = certonaProductClick,
                favoriteClick = favoriteClickFromCertona,
                stateRegulatoryClicked = stateRegulatoryClick
            )
        }
    }
}
