package uicomponent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.ResponsiveSpec

/**
 * A button of an offer (response, link or toggle): its children one under the other, in its box at
 * this breakpoint; a click runs onAction.
 */
@Composable
internal fun renderButton(
    uiModel: ResponsiveSpec,
    contentColor: Long,
    breakpoint: Int,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val properties = uiModel.properties?.let { it.getOrNull(breakpoint) ?: it.lastOrNull() }?.default
    Column(
        modifier = modifier
            .clickable(role = Role.Button, onClick = onAction)
            .then(properties.toModifier(componentState.isDarkModeEnabled)),
    ) {
        uiModel.elements.forEach { child ->
            renderComponent(child, breakpoint, contentColor, componentState, Modifier, onEventSent = onEventSent)
        }
    }
}
