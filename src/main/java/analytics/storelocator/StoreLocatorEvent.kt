/*
 * Defines the store locator action events, each with a fixed event name and a property map built
 * from shared base properties plus the brand. The shared map starts with the current FS session
 * id, read once when the event instance is constructed. setPageName and setPageType add page
 * fields to that one instance, so they must be called before properties is read to appear in it.
 * The subclasses differ only in name and in their extra fields.
 */
package analytics.storelocator

import analytics3.ActionEvent
import com.fullstory.FS

sealed class StoreLocatorEvent : ActionEvent {
  /**
   * Mutable and per instance. It sits outside every data class primary constructor, so equals and
   * hashCode ignore it: two events with the same brand compare equal even with different page
   * names.
   */
  private val commonProperties = hashMapOf<String, String>(
    "fs_session_id_app" to FS.getCurrentSession()
  )

  /**
   * Returns a copy, so a map read earlier does not change when a page field is set later.
   */
  protected val baseProperties: Map<String, String>
    get() = commonProperties.toMap()

  /**
   * Calling it again overwrites the previous page name instead of adding a second entry.
   */
  fun setPageName(pageName: String) {
    commonProperties["page_name_app"] = pageName
  }

  fun setPageType(pageType: String) {
    commonProperties["page_type_app"] = pageType
  }

  data class AvailableStoreViewed(val brand: String) : StoreLocatorEvent() {
    override val name: String
      get() = "Store locator viewed - full address"

    /**
     * With map plus, the right-hand side wins on a key clash, so brand_app always comes from
     * brand.
     */
    override val properties: Map<String, Any>
      get() = baseProperties + mapOf("brand_app" to brand)
  }

  data class UnavailableStoreViewed(val brand: String) : StoreLocatorEvent() {
    override val name: String
      get() = "Store locator viewed - no address"

    override val properties: Map<String, Any>
      get() = baseProperties + mapOf("brand_app" to brand)
  }

  data class StoresSearched(val brand: String) : StoreLocatorEvent() {
    override val name: String
      get() = "Stores Searched - Zip Code"

    override val properties: Map<String, Any>
      get() = baseProperties + mapOf("brand_app" to brand)
  }

  data class InStockStoresEnabled(val brand: String) : StoreLocatorEvent() {
    override val name: String
      get() = "Show In Stock Stores Enabled"

    override val properties: Map<String, Any>
      get() = baseProperties + mapOf("brand_app" to brand)
  }

  data class FindAnotherStoreTapped(val brand: String, val isLocationOn: Boolean) : StoreLocatorEvent() {
    override val name: String
      get() = "Find another store tapped"

    /**
     * location_on_app holds a Boolean, which is why properties is typed Map<String, Any>.
     */
    override val properties: Map<String, Any>
      get() = baseProperties + mapOf("brand_app" to brand, "location_on_app" to isLocationOn)
  }
}
