/*
 * Declares the single "Update Store" view event, a singleton with no properties.
 */
package analytics.storelocator

import analytics3.ViewEvent

sealed class StoreScreenEvent : ViewEvent {
  object UpdateStoreEvent : StoreScreenEvent() {
    override val name: String
      get() = "Update Store"

    override val properties: Map<String, Any>
      get() = emptyMap()
  }
}
