/*
 * Shows marketing offers for the current breakpoint inside a Box, using a NavHost whose start
 * destination is the MarketingRoute feature's route. When the carousel's current offer changes, it
 * navigates to that offer's slot route and sends a MarketingSwitch event. When both enter and exit
 * transitions are FadeInOutWithTween, the switch is delayed until a fade-out finishes, and then
 * the content fades back in. Local remembered state holds whether the first effect run has
 * happened, the last offer index navigated to, and the fade phase.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.DpSize
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.di.localSdkProvider
import marketing2.MarketingRoute
import uicomponent.getModifier
import uicomponent.getStateStyle
import uicomponent.updateTransitionData
import ui.model.CarouselState
import ui.model.GroupedUiModel
import ui.model.TransitionKind
import ui.model.resolveBreakpointItem

@Composable
internal fun Grouped(
    uiModel: GroupedUiModel,
    windowSize: DpSize,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val sdkProvider = localSdkProvider.current!!
    val features = sdkProvider.features
    val partnerAppConfigMode: PartnerAppConfigMode? = sdkProvider.partnerInfo.partnerAppConfigMode
    val featureOne: MarketingRoute = features[MarketingRoute::class.java] as? MarketingRoute
        ?: throw IllegalStateException("Unable to find '${MarketingRoute::class.java}' feature.")

    // Clamp the breakpoint index to the range of the available properties
    val propertiesIndex = when {
        // A null properties list gives a size of -1 here, so index 0 falls to the else branch.
        // With three properties and breakpointIndex 5, the second branch picks 2.
        breakpointIndex <= (uiModel.properties?.size ?: 0) - 1 -> breakpointIndex
        uiModel.properties.isNullOrEmpty().not() -> uiModel.properties?.size?.minus(1) ?: 0
        else -> 0
    }

    // Lets the keyed effect below treat its first run differently from later offer changes.
    val firstCompose = remember { mutableStateOf(true) }
    // Starts at 0, which is the offer the start destination already shows, so the first run can
    // skip navigating when nothing differs.
    val currentOfferShown = remember { mutableStateOf(0) }
    // Drives the alpha target, where Hide fades to 0 and Show fades to 1.
    var animationState by remember { mutableStateOf(AnimationState.Show) }

    fun onNextOffer() {
        // Rounds currentOffer down to the first offer of its visible group. With currentOffer 5
        // and 2 viewable items, 5 - 5 % 2 gives 4.
        val offerIndex =
            componentState.currentOffer - componentState.currentOffer % resolveBreakpointItem(
                breakpointIndex,
                uiModel.viewableItems,
            )

        // Popping before navigating replaces the top destination, so the back stack does not grow
        // with each switch.
        sdkState.navController.popBackStack()
        sdkState.navController.navigate(
            featureOne.slotRoute(offerIndex),
        )

        onEventSent(
            UiEvent.MarketingSwitch(
                offerIndex = offerIndex,
                offerCount = resolveBreakpointItem(
                    breakpointIndex = breakpointIndex,
                    viewableItemsList = uiModel.viewableItems,
                ),
            ),
        )

        // Records the group start just shown, which the first-run comparison below checks against.
        currentOfferShown.value = offerIndex
    }

    // Keyed on currentOffer, so it runs once on entering composition and again after every offer
    // change.
    LaunchedEffect(componentState.currentOffer) {
        // After the first run, a change starts the fade-out when fading applies. The animation's
        // finish listener then switches the offer. Otherwise the offer switches right away.
        if (firstCompose.value.not()) {
            if (uiModel.transitionUiModel.enterAnimationType == TransitionKind.FadeInOutWithTween &&
                uiModel.transitionUiModel.exitAnimationType == TransitionKind.FadeInOutWithTween
            ) {
                animationState = AnimationState.Hide
            } else {
                onNextOffer()
            }
        } else {
            // With currentOffer 3 and 2 viewable items, the group start is 2, which differs from
            // 0, so the first run navigates. With currentOffer 1 it stays on the start
            // destination.
            if ((
                    componentState.currentOffer - (
                        componentState.currentOffer %
                            resolveBreakpointItem(
                                breakpointIndex,
                                uiModel.viewableItems,
                            )
                        )
                    ) != currentOfferShown.value
            ) {
                onNextOffer()
            }
            // Later runs take the change-handling branch above instead.
            firstCompose.value = false
        }
    }

    // Fading needs both kinds to match. Any other pairing leaves the content fully opaque and
    // switches with no animation.
    val animationModifier = if (uiModel.transitionUiModel.enterAnimationType == TransitionKind.FadeInOutWithTween &&
        uiModel.transitionUiModel.exitAnimationType == TransitionKind.FadeInOutWithTween
    ) {
        // enterDuration is used for both the fade-out and the fade-in. The trailing lambda is the
        // finished listener.
        val hideAlpha by animateFloatAsState(
            targetValue = when (animationState) {
                AnimationState.Hide -> 0f
                AnimationState.Show -> 1f
            },
            animationSpec = tween(durationMillis = uiModel.transitionUiModel.enterDuration, easing = LinearEasing),
            label = "",
        ) {
            // Once the fade out has finished, switch the offer and fade back in
            if (animationState == AnimationState.Hide) {
                onNextOffer()
                animationState = AnimationState.Show
            }
        }
        // The alpha layer is passed to the NavHost, so only the offer content fades and the
        // container does not.
        Modifier.then(Modifier.graphicsLayer(alpha = hideAlpha))
    } else {
        Modifier
    }

    // The window width in dp is truncated to a Long before it is matched against the transition
    // predicates.
    val style = getStateStyle(
        uiModel.transitionProperty,
        uiModel.transitionPredicates,
        windowSize.width.value.toLong(),
        componentState,
        breakpointIndex,
    ).value
    // Null when there are no grouped properties or none at this index. It is still passed to
    // updateTransitionData.
    val containerProperties = uiModel.groupedProperties?.getOrNull(propertiesIndex)?.default

    // contentAlignments is indexed directly with the clamped index, so it needs at least
    // propertiesIndex + 1 entries.
    Box(
        modifier = modifier.then(
            getModifier(
                style.updateTransitionData(
                    containerProperties,
                    uiModel.transitionProperty,
                    componentState.isDarkModeEnabled,
                    uiModel.transitionDuration,
                ),
                componentState.isDarkModeEnabled,
            ),
        ),
        contentAlignment = uiModel.contentAlignments[propertiesIndex].default,
    ) {
        // NavHost needs a ViewModelStoreOwner. Without one, the Box stays empty.
        if (LocalViewModelStoreOwner.current != null) {
            NavHost(
                navController = sdkState.navController,
                startDestination = featureOne.route,
                modifier = animationModifier,
            ) {
                // Builds the feature's destinations with the viewable count for this breakpoint,
                // plus two callbacks that forward events upward.
                with(featureOne) { addFeatureToGraph(
                    sdkState.navController,
                    features,
                    partnerAppConfigMode,
                    resolveBreakpointItem(
                        breakpointIndex = breakpointIndex,
                        viewableItemsList = uiModel.viewableItems,
                    ),
                    { verticalScroll ->
                        if (verticalScroll) {
                            // Only a true vertical-scroll report produces an event, and false is
                            // ignored.
                            onEventSent(UiEvent.Sent)
                        }
                    },
                    { event ->
                        when (event) {
                            is UiEvent.Rendered -> {
                                // isFirst is true only when one item is viewable at this
                                // breakpoint.
                                onEventSent(
                                    event.copy(
                                        isFirst = resolveBreakpointItem(
                                            breakpointIndex = breakpointIndex,
                                            viewableItemsList = uiModel.viewableItems,
                                        ) == 1,
                                    ),
                                )
                            }

                            else -> {
                                // Other events pass through unchanged.
                                onEventSent(event)
                            }
                        }
                    },
                ) }
            }
        }
    }

    // Keyed on Unit, so the offer count is reported once per entry into composition, not on each
    // offer change.
    LaunchedEffect(Unit) {
        onEventSent(
            UiEvent.Offer(
                offerCount = resolveBreakpointItem(
                    breakpointIndex = breakpointIndex,
                    viewableItemsList = uiModel.viewableItems,
                ),
            ),
        )
    }
}
