/*
 * Wraps the url of a selection event in an internal url-open effect.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract

internal class UrlSelectionInternalEffect(
    private val event: UiEvent.UrlSelected
) : () -> RoktSdkContract.Effect {
    override fun invoke() = RoktSdkContract.Effect.OpenUrlInternal(url = event.url)
}
