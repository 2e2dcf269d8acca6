/*
 * Draws a toggle button through ButtonComponent. Each click sends a UiEvent.ToggleButtonClicked
 * with the model's customStateKey and the flipped value, leaving the state map unchanged here.
 */
package uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.ToggleButtonUiModel

@Composable
internal fun ToggleButtonComponent(
    uiModel: ToggleButtonUiModel,
    contentColor: Long,
    breakpoint: Int,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The new value is 1 only when the key is absent or maps to 0; any other stored value, such as
    // 1 or 2, yields 0.
    ButtonComponent(
        uiModel = uiModel,
        color = contentColor,
        index = breakpoint,
        componentState = componentState,
        onEventSent = onEventSent,
        onClicked = {
            val newValue =
                if (componentState.customStateMap.getOrDefault(uiModel.customStateKey, 0) == 0) 1 else 0
            onEventSent.invoke(UiEvent.ToggleButtonClicked(uiModel.customStateKey, newValue))
        },
        modifier = modifier
    )
}
