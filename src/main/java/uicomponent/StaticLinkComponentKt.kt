/*
 * Draws a static link as a button by delegating rendering to ButtonComponent. Each click becomes a
 * UiEvent.OpenLink carrying the model's src and openTarget.
 */
package uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.StaticLinkUiModel

@Composable
internal fun StaticLinkComponent(
    uiModel: StaticLinkUiModel,
    contentColor: Long,
    breakpoint: Int,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The breakpoint is passed as the button's index, and one onEventSent serves both as the
    // general event sink and as the target of the click event.
    ButtonComponent(
        uiModel = uiModel,
        color = contentColor,
        index = breakpoint,
        componentState = componentState,
        onEventSent = onEventSent,
        onClicked = {
            onEventSent.invoke(UiEvent.OpenLink(uiModel.src, uiModel.openTarget))
        },
        modifier = modifier
    )
}
