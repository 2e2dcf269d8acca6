/*
 * Wraps ButtonComponent as a close button: a click sends UiEvent.Close through onEventSent, and
 * the semantics carry a "Close" content description. Passing enabled = true hides the inner
 * children from accessibility, so only that description is announced.
 */
package uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.CloseButtonUiModel as ContainerLayoutModel

@Composable
internal fun CloseButtonComponent(
    uiModel: ContainerLayoutModel,
    color: Long,
    index: Int,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    ButtonComponent(
        uiModel = uiModel,
        color = color,
        index = index,
        componentState = componentState,
        onEventSent = onEventSent,
        onClicked = { onEventSent(UiEvent.Close) },
        modifier = modifier.semantics { contentDescription = "Close" },
        enabled = true,
    )
}
