/*
 * Builds navigation directions from the store selector screen. One action carries no arguments.
 * The other packs a store item and an optional location into a Bundle. The companion factories are
 * the entry points, and navigation then reads actionId and arguments from the NavDirections they
 * return.
 */
package com.valvirex.velmedex.presentation.store.selector

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel.StoreListItem
import com.valvirex.mobile.gap.R
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

public class StoreSelectorFragmentDirections {

  /**
   * Holds both destination arguments. Equality and hashing cover both of them, so directions with
   * an equal item and location can be swapped for each other.
   */
  private class ActionStoreSelectorDestToStoreDetailsDest(
    private val storeListItem: StoreListItem,
    private val currentLocation: Location?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_store_selector_dest_to_store_details_dest

    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        // Picks the Bundle writer from the declared type, trying Parcelable before Serializable. A
        // type that implements neither makes building the Bundle throw.
        if (Parcelable::class.java.isAssignableFrom(StoreListItem::class.java)) {
          bundle.putParcelable("storeListItem", this.storeListItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StoreListItem::class.java)) {
          bundle.putSerializable("storeListItem", this.storeListItem as Serializable)
        } else {
          throw UnsupportedOperationException(StoreListItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Location is Parcelable, so this first branch runs, and a null location is stored as a
        // null entry under currentLocation.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          bundle.putParcelable("currentLocation", this.currentLocation)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          bundle.putSerializable("currentLocation", this.currentLocation as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionStoreSelectorDestToStoreDetailsDest) return false
      if (this.storeListItem != other.storeListItem) return false
      if (this.currentLocation != other.currentLocation) return false
      return true
    }

    /**
     * Uses the usual 31 multiplier, and a null location adds 0. For example, an item hash of 5
     * with no location gives 155.
     */
    override fun hashCode(): Int {
      var result = storeListItem.hashCode()
      result = 31 * result + (currentLocation?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "ActionStoreSelectorDestToStoreDetailsDest(storeListItem=$storeListItem," +
            " currentLocation=$currentLocation)"
  }

  public companion object {
    /**
     * No Bundle is attached, only the action id.
     */
    public fun getActionToLocationPreference(): NavDirections =
        ActionOnlyNavDirections(R.id.action_store_selector_dest_to_location_preference_dest)

    public fun actionToStoreDetails(storeListItem: StoreListItem, currentLocation: Location?):
        NavDirections = ActionStoreSelectorDestToStoreDetailsDest(
    storeListItem,
    currentLocation
    )
  }
}
