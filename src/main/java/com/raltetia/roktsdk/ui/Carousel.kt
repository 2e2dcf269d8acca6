/*
 * Renders a horizontally paged carousel of offers whose page width, peek-through padding, spacing,
 * alignment and snapping follow the entry chosen for the current breakpoint. Each page's content
 * comes from the MarketingRoute feature looked up in the SDK provider, and page changes, page
 * counts, shown items and selections are sent back through onEventSent. The pager's position and
 * the external CarouselState stay in step both ways: swipes raise PageChanged events, and changes
 * to componentState.currentOffer scroll the pager when at most one item is viewable. The measured
 * width is kept in local state so that fractional peek sizes can be turned into dp on the next
 * composition.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.di.localSdkProvider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlin.math.ceil
import marketing2.MarketingRoute
import uicomponent.getModifier
import uicomponent.getStateStyle
import uicomponent.updateTransitionData
import ui.model.CarouselState
import ui.model.CarouselUiModel
import ui.model.Dimension
import ui.model.resolveBreakpointItem

private const val OFFSCREEN_PAGE_COUNT = 5
private const val DEBOUNCE_SWIPEABLE_TIMEOUT = 300L
private const val SNAP_VELOCITY_THRESHOLD = 20
@Suppress("LongMethod")
@OptIn(ExperimentalFoundationApi::class, ExperimentalAnimationApi::class)
@Composable
fun Carousel(
    uiModel: CarouselUiModel,
    windowSize: Long,
    breakpointIndex: Int,
    sdkState: RoktSdkState,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The !! throws if no SDK provider is present in composition, so Carousel must be composed
    // under one.
    val sdkProvider = localSdkProvider.current!!
    val features = sdkProvider.features
    val partnerAppConfigMode: PartnerAppConfigMode? = sdkProvider.partnerInfo.partnerAppConfigMode
    // A missing feature, or one that is not a MarketingRoute, fails at composition with
    // IllegalStateException rather than rendering an empty pager.
    val featureOne = features[MarketingRoute::class.java] as? MarketingRoute
        ?: throw IllegalStateException("Unable to find '${MarketingRoute::class.java}' feature.")

    // Property index corresponds to the breakpoint index if within range
    val styledPropertyIndex = if (breakpointIndex <= (uiModel.properties?.size ?: 0) - 1) {
        breakpointIndex
    } else {
        // Out-of-range breakpoints fall back to the last styled entry, so with two properties and
        // breakpointIndex 3 the index is 1; null or empty properties give 0.
        uiModel.properties?.takeIf { it.isNotEmpty() }?.lastIndex ?: 0
    }

    uiModel.run {
        // The page-count lambda reads totalOffer each time the pager asks, so a later change in
        // offer count reaches the pager without a new state object.
        val pagerState = rememberPagerState(
            initialPage = componentState.currentOffer,
            initialPageOffsetFraction = 0f
        ) { componentState.totalOffer }
        val focusRequester = remember { FocusRequester() }

        // Keyed on pagerState, this collector lives as long as the pager state does, and
        // distinctUntilChanged sends PageChanged only when the settled page actually differs from
        // the previous one.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.distinctUntilChanged()
                .collect { page ->
                    onEventSent(
                        UiEvent.PageChanged(
                            page = page,
                            total = resolveBreakpointItem(breakpointIndex, viewableItems)
                        )
                    )
                }
        }

        // Re-runs each time the external currentOffer changes, but only drives the pager when
        // shouldAllowNavigateToNext allows it. The scroll is launched in the SDK scope, so it is
        // not tied to this effect's lifetime.
        LaunchedEffect(componentState.currentOffer) {
            if (shouldAllowNavigateToNext(breakpointIndex, viewableItems)) {
                sdkState.coroutineScope.launch {
                    // Skips the animation when the pager already shows that page, for example
                    // after the user swiped there and the state caught up.
                    if (componentState.currentOffer != pagerState.currentPage) {
                        pagerState.animateScrollToPage(componentState.currentOffer)
                        focusRequester.requestFocus()
                    }
                }
            }
        }

        // Stays 0 until the first size callback, so a Fraction peek size gives 0 dp on the first
        // composition.
        var viewWidth by remember { mutableStateOf(0) }

        val animationMode by getStateStyle(
            transitionProperty,
            transitionPredicates,
            windowSize,
            componentState,
            breakpointIndex
        )

        // Styling uses the default entry at the clamped styledPropertyIndex, so it matches the gap
        // and alignment chosen below.
        val transitionData = animationMode.updateTransitionData(
            data = uiModel.properties?.getOrNull(styledPropertyIndex)?.default,
            transitionProperty = uiModel.transitionProperty,
            isDarkModeEnabled = componentState.isDarkModeEnabled,
            transitionDuration = uiModel.transitionDuration
        )

        Box(
            Modifier
                .semantics {
                    // The readout is recomputed from currentOffer, so screen readers hear the
                    // group position rather than the raw offer index.
                    contentDescription = getAccessibilityDescription(
                        currentOffer = componentState.currentOffer,
                        breakpointIndex = breakpointIndex,
                        uiModel = uiModel,
                        componentState = componentState
                    )
                }
                .focusRequester(focusRequester)
                .focusable()
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = modifier
                    .then(getModifier(transitionData, isDarkModeEnabled = componentState.isDarkModeEnabled))
                    .onSizeChanged {
                        // Writing the measured width recomposes the carousel, which recalculates
                        // the peek padding from the real container width.
                        viewWidth = it.width
                    },
                contentPadding = getPeekThroughDimension(
                    breakpointIndex = breakpointIndex,
                    containerWidth = viewWidth,
                    peekThroughSizes = peekThroughSize,
                    density = LocalDensity.current,
                    currentOffer = componentState.currentOffer,
                    totalOffer = componentState.totalOffer,
                    viewableItemsList = uiModel.viewableItems
                ),
                pageSize = carouselPageSize(breakpointIndex, viewableItems),
                beyondViewportPageCount = 0,
                pageSpacing = uiModel.gaps?.getOrNull(styledPropertyIndex)?.default ?: 0.dp,
                verticalAlignment = contentAlignments[styledPropertyIndex].default as Alignment.Vertical,
                flingBehavior = PagerDefaults.flingBehavior(
                    state = pagerState,
                    pagerSnapDistance = PagerSnapDistance.atMost(
                        resolveBreakpointItem(
                            breakpointIndex,
                            viewableItems
                        )
                    )
                )
            ) { page ->
                featureOne.composeDefault(
                    offerCounter = page,
                    mode = partnerAppConfigMode,
                    removeWidget = {
                        if (it) onEventSent(UiEvent.ItemShown)
                    },
                    onEvent = {
                        if (it is UiEvent.ItemSelected) {
                            // isLast is true only when one item is viewable per page at this
                            // breakpoint; otherwise the selection is forwarded with isLast false.
                            onEventSent(
                                it.copy(
                                    isLast = resolveBreakpointItem(
                                        breakpointIndex,
                                        viewableItems
                                    ) == 1
                                )
                            )
                        } else {
                            onEventSent(it)
                        }
                    }
                )
                // Keyed on Unit, this fires once each time a page enters composition, so every
                // newly composed page reports the current item count again.
                LaunchedEffect(Unit) {
                    onEventSent(
                        UiEvent.PageCountChanged(
                            total = resolveBreakpointItem(
                                breakpointIndex,
                                viewableItems
                            )
                        )
                    )
                }
            }
        }
    }
}

/**
 * The pager uses this in place of a fixed page size, so several offers can share the viewport at
 * once.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun carouselPageSize(
    breakpointIndex: Int,
    viewableItemsList: List<Int>
) = object : PageSize {
    override fun Density.calculateMainAxisPageSize(
        availableSpace: Int,
        pageSpacing: Int
    ): Int {
        // Integer division splits the space evenly and ignores pageSpacing; for example, 1000 px
        // with 3 items gives 333 px per page, and 1 px is left over.
        val numItems = resolveBreakpointItem(breakpointIndex, viewableItemsList)
        // Always return an equal width based on the number of items to display
        return availableSpace / numItems
    }
}

private const val ACCESSIBILITY_READOUT_TEXT = "Page %d of %d"

private fun getAccessibilityDescription(
    currentOffer: Int,
    breakpointIndex: Int,
    uiModel: CarouselUiModel,
    componentState: CarouselState
): String {
    val itemsPerPage = resolveBreakpointItem(breakpointIndex, uiModel.viewableItems)
    // Converts an offer index into a one-based group number; for example, offer 2 with 2 items per
    // page gives ceil(1.0) + 1 = 2.
    val currentPage = ceil(currentOffer.toDouble() / itemsPerPage).toInt() + 1

    val totalOffers = componentState.totalOffer
    // A partial last group counts as a page, so 5 offers with 2 per page give ceil(2.5) = 3, and
    // the readout is "Page 2 of 3".
    val totalPages = ceil(totalOffers.toDouble() / itemsPerPage).toInt()

    return String.format(ACCESSIBILITY_READOUT_TEXT, currentPage, totalPages)
}

@Composable
private fun getPeekThroughDimension(
    breakpointIndex: Int,
    containerWidth: Int,
    peekThroughSizes: List<Dimension>,
    density: Density,
    currentOffer: Int,
    totalOffer: Int,
    viewableItemsList: List<Int>
): PaddingValues {
    val mViewable = resolveBreakpointItem(breakpointIndex, viewableItemsList)
    // Without configured peek sizes, every edge gets zero padding, whatever the offer position.
    if (peekThroughSizes.isEmpty()) {
        return PaddingValues(0.dp)
    }
    // Breakpoints beyond the list reuse its last entry, following the same clamping rule used for
    // styledPropertyIndex.
    val index = if (breakpointIndex > peekThroughSizes.size - 1) peekThroughSizes.size - 1 else breakpointIndex
    val peekThroughSize =
        peekThroughSizes[index].let { dimension ->
            when (dimension) {
                is Dimension.Fixed -> dimension.value.dp
                // Fraction is a percentage of the container width
                is Dimension.Fraction -> with(density) { (containerWidth * dimension.value / 100).toDp() }
            }
        }
    // The start edge peeks only once the view has moved past the first group. The end edge stops
    // peeking when the last group is visible. With 2 viewable and 5 offers, offer 3 gives 3 + 2 >=
    // 5, so the end is 0 dp while the start keeps the peek. With 1 viewable and 4 offers, offer 3
    // also zeroes the end.
    return PaddingValues(
        start = if (currentOffer == 0 || (mViewable > 1 && currentOffer < mViewable)) 0.dp else peekThroughSize,
        end = if (
            (mViewable > 1 && currentOffer + mViewable >= totalOffer) ||
            (mViewable == 1 && currentOffer >= totalOffer - 1)
        ) {
            0.dp
        } else {
            peekThroughSize
        }
    )
}

/**
 * Gates the programmatic scroll in Carousel. An empty list allows it; otherwise the entry for the
 * clamped breakpoint must be at most 1, so [1, 3] at breakpoint 5 reads 3 and returns false.
 */
private fun shouldAllowNavigateToNext(breakpointIndex: Int, viewableItemsList: List<Int>): Boolean {
    return if (viewableItemsList.isEmpty()) {
        true
    } else {
        viewableItemsList[
            if (breakpointIndex > viewableItemsList.size - 1) viewableItemsList.size - 1 else breakpointIndex
        ] <= 1
    }
}
