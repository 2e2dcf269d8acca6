package uicomponent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import ui.model.ResponseButtonUiModel
import ui.model.RowUiModel

/**
 * Draws one layout node: texts through TextComponent, icons and images through IconComponent and ImageComponent, a column's children one under the other, a row's side by side,
 * response buttons, and a distribution of offers through the host's content slot. Other nodes draw nothing yet.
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
        is ColumnModel -> Column(modifier = modifier) {
            uiModel.children.forEach { child ->
                renderComponent(child, index, containerWidth, componentState, Modifier, content, onEventSent)
            }
        }
        is RowUiModel -> Row(modifier = modifier) {
            uiModel.children.forEach { child ->
                renderComponent(child, index, containerWidth, componentState, Modifier, content, onEventSent)
            }
        }
        is IconUiModel -> IconComponent(uiModel, index, containerWidth, componentState, PseudoState(), { it?.let(onEventSent) }, modifier)
        is ImageUiModel -> ImageComponent(uiModel, index, containerWidth, componentState, PseudoState(), modifier)
        is ResponseButtonUiModel -> ResponseButtonComponent(uiModel, containerWidth, index, componentState, onEventSent, modifier)
        is ChildrenProvider -> content(uiModel, modifier)
        else -> Unit
    }
}
