/*
 * Renders a bottom sheet as a vertical column of child components whose style, overflow and
 * per-child layout follow the current carousel state index. BottomSheetComponent clamps that index
 * to the sheet's last state, optionally layers a background image behind the content, and hands
 * off to BottomSheetContent. That function picks either the transition style or the indexed
 * default style, then lays out each child with alignment and weight taken from the child's own
 * state list.
 */
package uicomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.raltetia.core.ui.UiEvent
import ui.model.BottomSheetUiModel
import ui.model.CarouselState
import ui.model.ChildrenProvider
import ui.model.OneByOneUiModel
import ui.model.PropertiedUiModel
import ui.model.StyledUiModel
import ui.model.Overflow
import ui.model.overflowModifier
import ui.model.toHorizontalAlignment

@Composable
fun BottomSheetComponent(
    uiModel: BottomSheetUiModel,
    backgroundColor: Long,
    index: Int,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    content: @Composable (ChildrenProvider, Modifier) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clamp the index to the last available state
    val newIndex =
        if (index > (uiModel.properties?.size ?: 0) - 1) {
            // For example, with three states and index 5 this yields 2, and with no states it
            // yields 0; indexes at or below the last state, including negative ones, pass through
            // unchanged.
            if (uiModel.properties.isNullOrEmpty()) 0 else (uiModel.properties?.size ?: 0) - 1
        } else index

    // With a background image, a Box takes the sheet background colour, and the image is drawn
    // first at the Box's full size so the content sits above it; the image receives the unclamped
    // index.
    uiModel.backgroundImageUiModel?.let { backgroundImageUiModel ->
        Box(
            modifier =
                modifier
                    .background(color = uiModel.backgroundColor ?: Color.Transparent),
        ) {
            // Render background image
            renderComponent(
                uiModel = backgroundImageUiModel,
                index = index,
                containerWidth = backgroundColor,
                componentState = componentState,
                modifier = modifier.then(Modifier.matchParentSize()),
                onEventSent = onEventSent,
            )

            // Render bottom sheet content
            BottomSheetContent(
                uiModel,
                backgroundColor,
                newIndex,
                index,
                content,
                componentState,
                onEventSent,
                modifier,
            )
        }
    } ?: BottomSheetContent(
        uiModel,
        backgroundColor,
        newIndex,
        index,
        content,
        componentState,
        onEventSent,
        modifier,
    )
}

/**
 * Builds the styled Column, where index selects the sheet's own style and overflow, and
 * carouselIndex drives the transition check and the children's state.
 */
@Composable
private fun BottomSheetContent(
    uiModel: BottomSheetUiModel,
    backgroundColor: Long,
    index: Int,
    carouselIndex: Int,
    content: @Composable (ChildrenProvider, Modifier) -> Unit,
    carouselState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Its value decides whether transitionProperty replaces the indexed style.
    val transitionState =
        getStateStyle(
            transitionProperty = uiModel.transitionProperty,
            predicates = uiModel.transitionPredicates,
            containerWidth = backgroundColor,
            state = carouselState,
            componentIndex = carouselIndex,
        )

    // This is null when properties is null or index is outside its range, leaving no style from
    // the index.
    val styledUiModel = uiModel.properties?.getOrNull(index)?.default
    // The transition's properties replace the index's own while it is in force.
    val updatedModifier = overflowModifier(
        modifier.then(
            ((if (transitionState.value) uiModel.transitionProperty else null) ?: styledUiModel)
                .toModifier(carouselState.isDarkModeEnabled),
        ),
        uiModel.overflow.getOrElse(index) { Overflow.Auto },
        Orientation.Vertical,
    )

    // The overflow entry falls back to Auto when the list has no entry at index; Vertical matches
    // the Column's axis.
    Column(modifier = updatedModifier) {
        uiModel.children.forEach { childUiModel ->

            val firstChild = childUiModel
            // Only these two model kinds carry per-state layout properties; any other child gets
            // null, so it receives no alignment or weight.
            val properties = when (firstChild) {
                is PropertiedUiModel -> firstChild.properties?.map { it.default }
                is OneByOneUiModel -> firstChild.properties?.map { it.default }
                else -> null
            }

            // For example, a child with two states and carouselIndex 4 uses state 1, as long as
            // the sheet itself has states.
            val newCarouselIndex =
                if (carouselIndex > properties.orEmpty().size - 1) {
                    uiModel.properties.takeIf { it?.isNotEmpty() ?: false }
                        ?.let { properties.orEmpty().size - 1 } ?: 0
                } else carouselIndex

            // Alignment starts the chain, so weight is appended after it; Modifier.align and
            // Modifier.weight come from the Column's scope.
            var propertiesValue: Modifier = Modifier
            properties?.getOrNull(newCarouselIndex)?.alignSelfHorizontal?.let {
                propertiesValue = Modifier.align(it.toHorizontalAlignment())
            }
            properties?.getOrNull(newCarouselIndex)?.weight?.let {
                propertiesValue = propertiesValue.then(Modifier.weight(it))
            }

            // Containers are handed to the caller's content lambda along with the layout modifier,
            // and every other child is rendered with the unclamped carouselIndex.
            if (firstChild is ChildrenProvider) {
                content(firstChild, propertiesValue)
            } else {
                renderComponent(
                    uiModel = childUiModel,
                    index = carouselIndex,
                    containerWidth = backgroundColor,
                    componentState = carouselState,
                    modifier = propertiesValue,
                    onEventSent = onEventSent,
                    content = content,
                )
            }
        }
    }
}
