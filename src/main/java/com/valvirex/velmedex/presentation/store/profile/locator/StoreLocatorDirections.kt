/*
 * Builds navigation actions from the store locator screen. Two of them carry no arguments: zip
 * code entry and location preference. The store details action packs the chosen list item and an
 * optional current location into a Bundle. A NavController reads that Bundle through the arguments
 * property when it navigates. Equality and hashing use both arguments, so two actions built from
 * the same values compare equal.
 */
package com.valvirex.velmedex.presentation.store.profile.locator

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel
import com.valvirex.mobile.gap.R
import java.io.Serializable

/**
 * The private constructor means callers only ever get actions through the companion factory
 * methods.
 */
class StoreLocatorDirections private constructor() {
    companion object {
        fun enterZipCodeAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_store_locator_dest_to_enter_zip_code_dest)

        fun locationPreferenceAction(): NavDirections =
            ActionOnlyNavDirections(R.id.action_store_locator_dest_to_location_preference_dest)

        /**
         * currentLocation may be null, and a null location still produces a key in the Bundle.
         */
        fun storeDetailsAction(
            storeListItem: StoreListItemModel.StoreListItem,
            currentLocation: Location?
        ): NavDirections =
            ActionToStoreDetails(storeListItem, currentLocation)
    }

    private class ActionToStoreDetails(
        private val storeListItem: StoreListItemModel.StoreListItem,
        private val currentLocation: Location?
    ) : NavDirections {
        /**
         * Resolves the destination action ID each time it is read; the instance does not store it.
         */
        override val actionId: Int get() = R.id.action_store_locator_dest_to_store_details_dest

        /**
         * Creates a new Bundle on every read, so changing a returned Bundle does not affect later
         * reads.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            // The test is made on the declared class, not on the instance. The branch taken is
            // therefore the same every time for StoreListItem. If that class is neither Parcelable
            // nor Serializable, every read of arguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(StoreListItemModel.StoreListItem::class.java)) {
                result.putParcelable("storeListItem", this.storeListItem as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(StoreListItemModel.StoreListItem::class.java)) {
                    throw UnsupportedOperationException("${StoreListItemModel.StoreListItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("storeListItem", this.storeListItem as Serializable)
            }
            // android.location.Location implements Parcelable, so this branch is taken.
            // putParcelable accepts null, so a missing location is stored as a null value under
            // "currentLocation".
            if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
                result.putParcelable("currentLocation", this.currentLocation)
            } else {
                if (!Serializable::class.java.isAssignableFrom(Location::class.java)) {
                    throw UnsupportedOperationException("${Location::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("currentLocation", this.currentLocation as Serializable?)
            }
            return result
        }

        /**
         * Compares the list item and the location with their own equals. Two actions with a null
         * location match only if both locations are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToStoreDetails) return false
            if (storeListItem != other.storeListItem) return false
            if (currentLocation != other.currentLocation) return false
            return true
        }

        override fun hashCode(): Int {
            var result = storeListItem.hashCode()
            // A null location adds 0, so the result is 31 times the item's hash. For example, an
            // item hash of 2 with no location gives 62.
            result = 31 * result + (currentLocation?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "ActionStoreLocatorDestToStoreDetailsDest(storeListItem=$storeListItem, currentLocation=$currentLocation)"
    }
}
