package uicomponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.model.BasicStateBlockUiModel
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
import ui.model.BoxUiModel
import ui.model.WhenUiModel

/**
 * Draws one layout node: texts through TextComponent, When nodes through WhenComponent (their children while their conditions hold), a box (BoxComponent: its children one over the other), icons and images through IconComponent and ImageComponent, a column's children one under the other (in its box, arrangement and alignment at the breakpoint), a row through RowComponent,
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
        is ColumnModel -> Column(
            modifier = modifier.then(uiModel.properties.atBreakpoint(index).toModifier(componentState.isDarkModeEnabled)),
            verticalArrangement = uiModel.verticalArrangements.atBreakpoint(index) ?: Arrangement.Top,
            horizontalAlignment = uiModel.horizontalAlignments.atBreakpoint(index) ?: Alignment.Start,
        ) {
            uiModel.children.forEach { child ->
                renderComponent(child, index, containerWidth, componentState, Modifier, content, onEventSent)
            }
        }
        is RowUiModel -> RowComponent(uiModel, containerWidth, index, componentState, PseudoState(), onEventSent, content, modifier)
        is IconUiModel -> IconComponent(uiModel, index, containerWidth, componentState, PseudoState(), { it?.let(onEventSent) }, modifier)
        is ImageUiModel -> ImageComponent(uiModel, index, containerWidth, componentState, PseudoState(), modifier)
        is BoxUiModel -> BoxComponent(uiModel, index, containerWidth, componentState, PseudoState(), onEventSent, modifier, content)
        is WhenUiModel -> WhenComponent(uiModel, index, containerWidth, componentState, PseudoState(), onEventSent, content, modifier)
        is ResponseButtonUiModel -> ResponseButtonComponent(uiModel, containerWidth, index, componentState, onEventSent, modifier)
        is ChildrenProvider -> content(uiModel, modifier)
        else -> Unit
    }
}

/** A style list's default value at this breakpoint (the last one when the list is shorter). */
private fun <T> List<BasicStateBlockUiModel<T>>?.atBreakpoint(index: Int): T? =
    this?.let { it.getOrNull(index) ?: it.lastOrNull() }?.default
