/*
 * Shows a carousel's offers one at a time inside a NavHost and switches offers when
 * componentState.currentOffer changes. After the first composition, a change sets the state to
 * Hide. If both transition kinds are FadeInOutWithTween, the alpha fades to 0, and the animation's
 * finish listener calls onNextOffer and sets Show again. onNextOffer swaps the nav destination,
 * emits OfferChanged and records the shown offer in saveable state. Layout attributes and
 * alignment come from per-breakpoint lists, read at an index clamped to the list size.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.di.localSdkProvider
import uicomponent.getModifier
import uicomponent.getStateStyle
import uicomponent.updateTransitionData
import marketing2.MarketingRoute
import ui.model.CarouselState
import ui.model.OneByOneUiModel
import ui.model.TransitionKind

private const val ACCESSIBILITY_READOUT_TEXT = "Offer %d of %d"

/** Whether the current offer is shown or fading out before the next one. */
internal enum class AnimationState { Show, Hide }

@Suppress("LongMethod")
@Composable
internal fun OneByOne(
    uiModel: OneByOneUiModel,
    windowSize: Long,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val features = localSdkProvider.current!!.features
    val partnerAppConfigMode = localSdkProvider.current!!.partnerInfo.partnerAppConfigMode
    // A missing or wrongly typed MarketingRoute entry throws through error(), so this composable
    // needs that feature to be registered.
    val featureOne = features[MarketingRoute::class.java] as? MarketingRoute
        ?: error("Unable to find '${MarketingRoute::class.java}' feature.")

    val properties = uiModel.properties
    val childrenSize = properties?.size ?: 0
    val oneByOneTransitionPropertiesIndex =
        when {
            // Clamps the breakpoint to the available properties. For example, breakpointIndex 3
            // with two entries gives index 1, and null properties give childrenSize 0, so
            // breakpointIndex 0 falls through to index 0.
            breakpointIndex <= (childrenSize - 1) -> {
                breakpointIndex
            }
            !properties.isNullOrEmpty() -> {
                childrenSize - 1 // Grab the last
            }
            else -> {
                0 // Grab the first
            }
        }

    // This value is saveable, so it outlives recreation. The first effect run compares it with the
    // carousel's offer and navigates straight away if they differ.
    val currentOfferShown = rememberSaveable { mutableStateOf(0) }
    var animationState by remember { mutableStateOf(AnimationState.Show) }
    // Separates the effect's first run, which must not fade, from later offer changes.
    val firstCompose = remember { mutableStateOf(true) }
    val focusRequester = remember { FocusRequester() }

    fun onNextOffer() {
        // Popping before navigating keeps only one offer destination on the back stack.
        sdkState.navController.popBackStack()
        sdkState.navController.navigate(featureOne.slotRoute(componentState.currentOffer))
        onEventSent(UiEvent.OfferChanged(currentOffer = componentState.currentOffer))
        currentOfferShown.value = componentState.currentOffer
    }

    // On later offer changes fade out first; the next offer is shown once the fade-out finishes
    LaunchedEffect(componentState.currentOffer) {
        if (!firstCompose.value) {
            animationState = AnimationState.Hide
            // Moves focus to the Box so its "Offer n of m" description is read for the new offer.
            focusRequester.requestFocus()
        } else {
            if (componentState.currentOffer != currentOfferShown.value) {
                onNextOffer()
            }

            firstCompose.value = false
        }
    }

    val transitionModifier: Modifier =
        if ((uiModel.transitionUiModel.enterAnimationType == TransitionKind.FadeInOutWithTween) && (uiModel.transitionUiModel.exitAnimationType == TransitionKind.FadeInOutWithTween)) {
            // The enterDuration is used for both the fade-out and the fade-in.
            val alpha by animateFloatAsState(
                targetValue = when (animationState) {
                    AnimationState.Show -> 1.0f
                    AnimationState.Hide -> 0.0f
                },
                animationSpec = tween(
                    durationMillis = uiModel.transitionUiModel.enterDuration,
                    easing = LinearEasing,
                ),
                label = "",
                finishedListener = {
                    if (animationState == AnimationState.Hide) {
                        // This fires only after a fade-out completes. Finishing the fade-in back
                        // to Show fails the Hide check, which avoids a navigation loop.
                        onNextOffer()
                        animationState = AnimationState.Show
                    }
                },
            )

            Modifier.then(Modifier.graphicsLayer(alpha = alpha))
        } else {
            Modifier
        }

    val propertyKeys = uiModel.transitionProperty

    // Resolves the current style state from the transition predicates, window size and carousel
    // state. It is then used to choose which transition attributes apply.
    val componentStateEnum = getStateStyle(
        propertyKeys,
        uiModel.transitionPredicates,
        windowSize,
        componentState,
        breakpointIndex,
    ).value

    val updatedAttributeMap = componentStateEnum.updateTransitionData(
        data = uiModel.oneByOneProperties?.getOrNull(oneByOneTransitionPropertiesIndex)?.default,
        transitionProperty = propertyKeys,
        isDarkModeEnabled = componentState.isDarkModeEnabled,
        transitionDuration = uiModel.transitionDuration,
    )

    Box(
        modifier = modifier
            .then(
                getModifier(
                    updatedAttributeMap,
                    isDarkModeEnabled = componentState.isDarkModeEnabled,
                ),
            )
            .semantics {
                // The offer index is zero-based, so currentOffer 0 with totalOffer 3 reads "Offer
                // 1 of 3".
                contentDescription = ACCESSIBILITY_READOUT_TEXT.format(
                    componentState.currentOffer + 1,
                    componentState.totalOffer,
                )
            }
            .focusRequester(focusRequester)
            .focusable(),
        contentAlignment = uiModel.contentAlignments.getOrNull(oneByOneTransitionPropertiesIndex)?.default ?: Alignment.TopStart,
    ) {
        // NavHost needs a ViewModelStoreOwner, so without one the Box renders empty.
        if (LocalViewModelStoreOwner.current != null) {
            NavHost(
                navController = sdkState.navController,
                startDestination = featureOne.route,
                modifier = transitionModifier,
            ) {
                // Back requests become Dismissed events only when showBack is true.
                with(featureOne) { addDefaultToGraph(
                    sdkState.navController,
                    features,
                    partnerAppConfigMode,
                    { showBack: Boolean ->
                        if (showBack) onEventSent(UiEvent.Dismissed)
                    },
                    { event ->
                        if (event is UiEvent.ButtonClicked) {
                            // Button clicks coming from the offer graph are re-sent with
                            // isFromOpenUrl set to true. All other events pass through unchanged.
                            onEventSent(event.copy(isFromOpenUrl = true))
                        } else {
                            onEventSent(event)
                        }
                    },
                ) }
            }
        }
    }

    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition.
        onEventSent(UiEvent.PageLoaded(1))
    }
}
