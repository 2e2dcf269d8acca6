package uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.raltetia.core.ui.UiEvent
import ui.model.CarouselState
import ui.model.ResponseButtonUiModel

/**
 * Composable function that creates a response button component.
 *
 * @param uiModel the UI model representing the response button
 * @param componentState the state of the component
 * @param onEventSent the callback to handle UI events
 * @param modifier the modifier for the composable
 */
@Composable
public fun ResponseButtonComponent(
    uiModel: ResponseButtonUiModel,
    responseGroupId: Long,
    screenId: Int,
    componentState: CarouselState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Nothing is rendered when there is no response option, so the click handler below can never
    // be attached to a button without one.
    if (uiModel.responseOption != null) {
        ButtonComponent(
            uiModel,
            responseGroupId,
            screenId,
            componentState,
            onEventSent,
            {
                // The option is read again when clicked, and ResponseClicked is sent only while it
                // is still non-null.
                uiModel.responseOption?.let { responseOption ->
                    onEventSent(
                        UiEvent.ResponseClicked(responseOption, uiModel.openTarget),
                    )
                }
            },
            modifier,
        )
    }
}
