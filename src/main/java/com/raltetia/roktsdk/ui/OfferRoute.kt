package com.raltetia.roktsdk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.raltetia.compose.FeatureEntry
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.ui.UiEvent
import marketing2.MarketingRoute
import ui.model.CarouselState
import ui.model.Element
import uicomponent.renderComponent

/** The offers of the distribution being drawn, with the width, breakpoint and offer state they draw at. */
internal class DistributionOffers(
    val offers: List<Element>,
    val containerWidth: Long,
    val breakpoint: Int,
    val componentState: CarouselState,
)

/** Set by DistributionComponent around OneByOne, Grouped and Carousel; null outside a distribution. */
internal val localDistributionOffers = compositionLocalOf<DistributionOffers?> { null }

/**
 * The marketing route the distributions navigate (registered in the SDK graph's features): the
 * destination marketing/{offerId} draws the offer at offerId plus the copy's counter (Grouped draws
 * a page of offers from offerId, OneByOne the one offer), and the carousel draws the offer of its
 * page directly.
 */
internal class OfferRoute : MarketingRoute() {

    @Composable
    override fun composeFeature(
        navController: NavHostController,
        features: Map<Class<out FeatureEntry>, FeatureEntry>,
        mode: PartnerAppConfigMode?,
        backStackEntry: NavBackStackEntry,
        offerCounter: Int,
        removeWidget: (position: Boolean) -> Unit,
        onEvent: (UiEvent) -> Unit,
    ) {
        val offerId = backStackEntry.arguments?.getInt("offerId") ?: 0
        composeDefault(offerId + offerCounter, mode, removeWidget, onEvent)
    }

    @Composable
    override fun composeDefault(
        offerCounter: Int,
        mode: PartnerAppConfigMode?,
        removeWidget: (position: Boolean) -> Unit,
        onEvent: (UiEvent) -> Unit,
    ) {
        val distribution = localDistributionOffers.current ?: return
        val offer = distribution.offers.getOrNull(offerCounter) ?: return
        renderComponent(
            uiModel = offer,
            index = distribution.breakpoint,
            containerWidth = distribution.containerWidth,
            componentState = distribution.componentState,
            onEventSent = onEvent,
        )
    }
}
