/*
 * Draws an overlay: a full-screen backdrop with a colour and an optional image, and a focusable
 * popup that holds a vertical column of the overlay's children. renderOverlayComponent clamps the
 * index, draws the backdrop and opens the popup. renderOverlayContent then picks the styling for
 * that index, which transition properties replace while getStateStyle reports them in force, and
 * lays out each child with its own alignment and weight. Children that are ChildrenProvider go
 * through the host's content slot, and all other children go through renderComponent. Back press,
 * and an outside tap when allowed, call onClosedByBackdrop and then send UiEvent.Dismissed.
 */
package uicomponent

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.raltetia.core.ui.UiEvent
import coil.compose.LocalImageLoader
import ui.model.CarouselState
import ui.model.ChildrenProvider
import ui.model.OverlayUiModel
import ui.model.Element
import ui.model.PropertiedUiModel
import ui.model.StyledUiModel
import ui.model.overflowModifier
import ui.model.toHorizontalAlignment

@Composable
fun renderOverlayComponent(
    uiModel: OverlayUiModel,
    containerWidth: Long,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    componentIndex: Int,
    onClosedByBackdrop: () -> Unit,
    content: @Composable (ChildrenProvider, Modifier) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clamp the index to the last available properties entry
    val index = if (componentIndex > (uiModel.properties?.size ?: 0) - 1) {
        // With 3 property entries and componentIndex 5, the test 5 > 2 holds, so the index becomes
        // 2. Null or empty properties count as size 0, so any index of 0 or more gives 0. A
        // negative componentIndex fails the test and passes through unchanged.
        uiModel.properties?.takeIf { it.isNotEmpty() }?.size?.minus(1) ?: 0
    } else {
        componentIndex
    }

    Box(
        modifier = Modifier.fillMaxSize().background(uiModel.backDropBackgroundColor)
    ) {
        if (uiModel.backdropImageUrl != null) {
            // The image is drawn only when a backdrop URL object exists. In dark mode urlDark is
            // used and urlLight is the fallback, while light mode always uses urlLight.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(uiModel.backdropImageUrl?.let { if (componentState.isDarkModeEnabled) it.urlDark ?: it.urlLight else it.urlLight })
                    .crossfade(true)
                    .build(),
                contentDescription = "",
                imageLoader = LocalImageLoader.current,
                modifier = Modifier.fillMaxSize(),
                alignment = uiModel.backdropImagePosition,
                contentScale = uiModel.backdropImageScale
            )
        }
        // Back press always dismisses the popup, but outside taps dismiss it only when
        // allowBackdropToClose is set. The host callback runs before the Dismissed event is sent.
        Popup(
            alignment = uiModel.overlayAlignment,
            onDismissRequest = {
                onClosedByBackdrop()
                onEventSent(UiEvent.Dismissed)
            },
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = uiModel.allowBackdropToClose
            )
        ) {
            // With a background image, the image and the content are stacked in one Box. The image
            // uses matchParentSize, so the content sets the Box size and the image fills it. The
            // image is given the unclamped componentIndex.
            uiModel.backgroundImageUiModel?.let { image ->
                Box(
                    modifier = Modifier.background(uiModel.backgroundColor ?: Color.Transparent)
                ) {
                    renderComponent(
                        uiModel = image,
                        index = componentIndex,
                        containerWidth = containerWidth,
                        componentState = componentState,
                        modifier = Modifier.then(modifier.then(Modifier.matchParentSize())),
                        onEventSent = onEventSent
                    )
                    renderOverlayContent(
                        uiModel = uiModel,
                        index = index,
                        componentIndex = componentIndex,
                        content = content,
                        containerWidth = containerWidth,
                        componentState = componentState,
                        onEventSent = onEventSent,
                        modifier = modifier
                    )
                }
            }
            ?: renderOverlayContent(
                uiModel = uiModel,
                index = index,
                componentIndex = componentIndex,
                content = content,
                containerWidth = containerWidth,
                componentState = componentState,
                onEventSent = onEventSent,
                modifier = modifier
            )
        }
    }
}

@Composable
private fun renderOverlayContent(
    uiModel: OverlayUiModel,
    index: Int,
    componentIndex: Int,
    content: @Composable (ChildrenProvider, Modifier) -> Unit,
    containerWidth: Long,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The boolean value read from getStateStyle decides whether the transition properties replace
    // the per-index overlay properties below.
    val lastState = getStateStyle(
        transitionProperty = uiModel.transitionProperty,
        predicates = uiModel.transitionPredicates,
        containerWidth = containerWidth,
        state = componentState,
        componentIndex = componentIndex
    ).value

    // Per-index values use the clamped index. getOrNull gives null container properties when the
    // list is shorter; the transition's properties replace them while it is in force.
    val currentProperties = (if (lastState) uiModel.transitionProperty else null)
        ?: uiModel.overlayProperties?.getOrNull(index)?.default
    val styledModifier = modifier.then(currentProperties.toModifier(componentState.isDarkModeEnabled))

    // The overflow entry is looked up with the same clamped index as the properties, and
    // overflowModifier applies it to the styled modifier along the vertical axis.
    val currentTransform = uiModel.overflow[index]
    val columnModifier = overflowModifier(styledModifier, currentTransform, Orientation.Vertical)

    Column(
        modifier = columnModifier
    ) {
        uiModel.children.forEach { child: Element ->
            val resolvedChild = child
            // Only PropertiedUiModel and StyledUiModel children expose properties, and only their
            // default entries are kept. Every other child gets null, so it receives no align or
            // weight.
            val childProperties = when (resolvedChild) {
                is PropertiedUiModel -> resolvedChild.properties?.map { it.default }
                is StyledUiModel -> resolvedChild.properties?.map { it.default }
                else -> null
            }
            // Uses componentIndex when the child has an entry for it. Otherwise, if the child
            // has properties, the child's last entry is used (2 entries and componentIndex 4 give
            // 1). With no child properties this is 0, and getOrNull then yields null, so no align
            // or weight is applied.
            val childIndex = if (componentIndex <= (childProperties?.size ?: 0) - 1) {
                componentIndex
            } else if (!childProperties.isNullOrEmpty()) {
                (childProperties?.size ?: 0) - 1
            } else {
                0
            }

            var childModifier: Modifier = Modifier
            // Alignment replaces the empty start modifier, and weight is chained after it. Both
            // values come from the same childIndex entry and use the Column's scope.
            childProperties?.getOrNull(childIndex)?.alignSelfHorizontal?.let { alignSelf ->
                childModifier = Modifier.then(Modifier.align(alignSelf.toHorizontalAlignment()))
            }
            childProperties?.getOrNull(childIndex)?.weight?.let { weight ->
                childModifier = childModifier.then(Modifier.weight(weight))
            }

            // Children provided by the host are drawn through the content slot
            if (resolvedChild is ChildrenProvider) {
                content(resolvedChild, childModifier)
            } else {
                // Other children get the unclamped componentIndex. The same content slot is passed
                // on, so nested ChildrenProvider elements can still reach the host.
                renderComponent(
                    uiModel = child,
                    index = componentIndex,
                    containerWidth = containerWidth,
                    componentState = componentState,
                    modifier = childModifier,
                    content = content,
                    onEventSent = onEventSent
                )
            }
        }
    }
}
