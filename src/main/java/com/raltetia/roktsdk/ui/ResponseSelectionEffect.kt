/*
 * Builds an external url-open effect for a selected response option, tagged with the selection
 * event's instance guid.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.ResponseOption
import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract
import ui.model.ResponseOptionUiModel

internal class ResponseSelectionEffect(
    private val responseModel: ResponseOption,
    private val event: UiEvent.ResponseSelected
) : () -> RoktSdkContract.Effect {
    /**
     * The option is read as a ResponseOptionUiModel, and a null url is passed on as an empty
     * string.
     */
    override fun invoke() = RoktSdkContract.Effect.OpenUrlExternal(
        url = (responseModel as ResponseOptionUiModel).url ?: "",
        instanceGuid = event.instanceGuid
    )
}
