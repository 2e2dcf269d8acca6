/*
 * Forwards the attribute map unchanged to the view model as a FulfillmentAttributesReceived event.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent

internal fun sendFulfillmentAttributes(
    viewModel: RoktViewModel,
    fulfillmentAttributes: Map<String, String>
) {
    viewModel.setEvent(UiEvent.FulfillmentAttributesReceived(fulfillmentAttributes))
}
