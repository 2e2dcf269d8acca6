package uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.ChildrenProvider
import ui.model.ColumnModel
import ui.model.Element
import ui.model.IconUiModel
import ui.model.ImageUiModel
import ui.model.OneByOneModel
import ui.model.PseudoState
import ui.model.ProgressIndicatorUiModel
import ui.model.ResponseButtonUiModel
import ui.model.RowUiModel
import ui.model.BoxUiModel
import ui.model.WhenUiModel

/**
 * Draws one layout node: texts through TextComponent, When nodes through WhenComponent (their children while their conditions hold), a box (BoxComponent: its children one over the other), icons and images through IconComponent and ImageComponent, a column through ColumnComponent (its children one under the other, pseudo-state and transition style, child align-self/weight, overflow), a row through RowComponent,
 * a progress indicator (one item per page of offers) through ProgressIndicatorComponent, response buttons, and a distribution of offers through the host's content slot. Other nodes draw nothing yet.
 */
@Composable
internal fun renderComponent(
    uiModel: Element,
    index: Int,
    containerWidth: Long,
    componentState: CarouselState,
    modifier: Modifier = Modifier,
    content: @Composable (ChildrenProvider, Modifier) -> Unit = { _, _ -> },
    onEventSent: (UiEvent) -> Unit,
) {
    when (uiModel) {
        is OneByOneModel -> TextComponent(
            uiModel = uiModel,
            breakpoint = index,
            contentColor = containerWidth,
            componentState = componentState,
            pseudoState = PseudoState(),
            onEventSent = onEventSent,
            modifier = modifier,
        )
        is ColumnModel -> ColumnComponent(uiModel, containerWidth, index, componentState, PseudoState(), onEventSent, content, modifier)
        is RowUiModel -> RowComponent(uiModel, containerWidth, index, componentState, PseudoState(), onEventSent, content, modifier)
        is IconUiModel -> IconComponent(uiModel, index, containerWidth, componentState, PseudoState(), { it?.let(onEventSent) }, modifier)
        is ImageUiModel -> ImageComponent(uiModel, index, containerWidth, componentState, PseudoState(), modifier)
        is BoxUiModel -> BoxComponent(uiModel, index, containerWidth, componentState, PseudoState(), onEventSent, modifier, content)
        is WhenUiModel -> WhenComponent(uiModel, index, containerWidth, componentState, PseudoState(), onEventSent, content, modifier)
        is ResponseButtonUiModel -> ResponseButtonComponent(uiModel, containerWidth, index, componentState, onEventSent, modifier)
        is ProgressIndicatorUiModel -> ProgressIndicatorComponent(uiModel, containerWidth, componentState, onEventSent, index, modifier)
        is ChildrenProvider -> content(uiModel, modifier)
        else -> Unit
    }
}
