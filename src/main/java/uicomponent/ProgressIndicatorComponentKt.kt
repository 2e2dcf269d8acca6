/*
 * Draws a paged offer indicator for a carousel, with one item per page. The page count is the
 * carousel's total offers divided by the breakpoint value for this index, rounded up.
 * ProgressIndicatorComponent builds each page's text and styles a LazyRow from the carousel state.
 * Each page then gets a seen, active or plain item model by comparing its index with the current
 * page. IndicatorItemComponent styles a box and renders its page text through TextComponent.
 */
package uicomponent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.IndicatorItemUiModel
import ui.model.OfferKind
import ui.model.ProgressIndicatorUiModel
import ui.model.PseudoState
import ui.model.ContentState
import ui.model.resolveBreakpointItem
import kotlin.math.ceil

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ProgressIndicatorComponent(
    uiModel: ProgressIndicatorUiModel,
    layoutId: Long,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    index: Int,
    modifier: Modifier = Modifier
) {
    val current = resolveBreakpointItem(index, componentState.viewableItems)
    // Rounding up gives a partial last page its own item; totalOffer 10 with current 3 gives
    // ceil(3.33) = 4.
    val displayCount: Int = ceil(componentState.totalOffer.toDouble() / current.toDouble()).toInt()
    // Clamps index to the last properties entry, or to 0 when properties is null or empty; two
    // properties and index 5 give 1. Arrangement and alignment entries are picked with the same
    // index.
    val propertiesIndex = if (index > (uiModel.properties?.size ?: 0) - 1) {
        if (!uiModel.properties.isNullOrEmpty()) (uiModel.properties?.size ?: 0) - 1 else 0
    } else index
    // OFFER_POSITION yields labels "1" to "n", a Value repeats its text once per page, and Empty
    // returns without drawing anything.
    val items = when (val startPosition = uiModel.indicator) {
        is ContentState.State -> {
            when (startPosition.state) {
                OfferKind.OFFER_POSITION -> List(displayCount) { idx -> (idx + 1).toString() }
            }
        }
        is ContentState.Value -> {
            List(displayCount) { startPosition.text }
        }
        is ContentState.Empty -> return
    }
    val indicatorItemModifier = getStateStyle(
        uiModel.transitionProperty,
        uiModel.transitionPredicates,
        layoutId,
        componentState,
        index
    ).value
    // The properties entry is read with getOrNull, so a missing entry passes null into
    // updateTransitionData.
    val activeModifier = indicatorItemModifier.updateTransitionData(
        uiModel.properties?.getOrNull(propertiesIndex)?.default,
        uiModel.transitionProperty,
        componentState.isDarkModeEnabled,
        uiModel.transitionDuration
    )
    // Pages reached plus one; currentOffer 4 with current 3 gives ceil(1.33) + 1 = 3. The row is
    // composed only once this reaches startPosition.
    val seenIndicatorItemCount = ceil(componentState.currentOffer / current.toDouble()) + 1
    if (seenIndicatorItemCount >= uiModel.startPosition) {
        LazyRow(
            modifier = modifier
                .then(getModifier(activeModifier, componentState.isDarkModeEnabled))
                .semantics(mergeDescendants = true) {}
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the children's semantics, so screen readers get
                    // nothing or the one summary below instead of each page label.
                    if (uiModel.accessibilityHidden) {
                        invisibleToUser()
                    } else {
                        // Current page plus one over the page count; currentOffer 4, current 3 and
                        // 4 pages read "Offer 3 of 4".
                        val text = "Offer %d of %d".format(
                            ceil(componentState.currentOffer.toDouble() / current).toInt() + 1,
                            displayCount
                        )
                        contentDescription = text
                    }
                },
            horizontalArrangement = uiModel.horizontalArrangements[propertiesIndex].default,
            verticalAlignment = uiModel.verticalAlignments[propertiesIndex].default
        ) {
            // Skips the first startPosition - 1 pages, and finalIndex shifts back to the real page
            // number; startPosition 2 with 4 pages composes pages 1 to 3.
            items(displayCount - (uiModel.startPosition - 1)) { currentIndex: Int ->
                val finalIndex = currentIndex + (uiModel.startPosition - 1)
                // Pages before the current one use the seen style, the current page the active style
                when {
                    // The current page is ceil(currentOffer / current), so currentOffer 4 with
                    // current 3 makes page 2 current and pages 0 and 1 land here.
                    finalIndex < ceil(componentState.currentOffer.toDouble() / current) -> {
                        IndicatorItemComponent(
                            uiModel.seenIndicatorItem ?: uiModel.indicatorItem,
                            layoutId,
                            items,
                            finalIndex,
                            componentState,
                            onEventSent,
                            index
                        )
                    }
                    // A missing active item falls back to the seen item, then to the plain one.
                    finalIndex == ceil(componentState.currentOffer.toDouble() / current).toInt() -> {
                        IndicatorItemComponent(
                            uiModel.activeIndicatorItem ?: uiModel.seenIndicatorItem ?: uiModel.indicatorItem,
                            layoutId,
                            items,
                            finalIndex,
                            componentState,
                            onEventSent,
                            index
                        )
                    }
                    else -> {
                        IndicatorItemComponent(
                            uiModel.indicatorItem,
                            layoutId,
                            items,
                            finalIndex,
                            componentState,
                            onEventSent,
                            index
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun IndicatorItemComponent(
    item: IndicatorItemUiModel,
    layoutId: Long,
    indicatorTexts: List<String>,
    itemIndex: Int,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    index: Int,
    modifier: Modifier = Modifier
) {
    // Same clamp as in ProgressIndicatorComponent, against this item's own properties, and also
    // used for contentAlignments.
    val finalIndex = if (index > (item.properties?.size ?: 0) - 1) {
        if (!item.properties.isNullOrEmpty()) (item.properties?.size ?: 0) - 1 else 0
    } else index
    val tag = item.properties?.getOrNull(finalIndex)?.default
    val styleModifier = getStateStyle(item.transitionProperty, item.transitionPredicates, layoutId, componentState, index).value
        .updateTransitionData(
            tag,
            item.transitionProperty,
            componentState.isDarkModeEnabled,
            item.transitionDuration
        )
    Box(
        modifier = modifier
            .then(getModifier(styleModifier, componentState.isDarkModeEnabled))
            .semantics(mergeDescendants = true) {},
        contentAlignment = item.contentAlignments[finalIndex].default
    ) {
        // itemIndex is the page number, below the page count, so it stays inside indicatorTexts;
        // an empty text leaves the box blank.
        if (indicatorTexts[itemIndex].isNotEmpty()) {
            // Clears properties and sets every styling entry's text to this page's label, so one
            // shared text model serves all pages.
            TextComponent(
                item.basicTextUiModel.copy(
                    properties = null,
                    styling = item.basicTextUiModel.styling.map {
                        it.copy(
                            default = it.default.copy(
                                text = ContentState.Value(indicatorTexts[itemIndex])
                            )
                        )
                    }
                ),
                index,
                layoutId,
                componentState,
                PseudoState(),
                onEventSent
            )
        }
    }
}
