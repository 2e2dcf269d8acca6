/*
 * Rebuilds a store list item and an optional device location from a navigation Bundle for the
 * store details bottom sheet, checking each key as it reads it. fromBundle is the only way in, and
 * it throws rather than return partial arguments.
 */
package app.store.ui

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valvirex.velmedex.presentation.store.shared.model.StoreListItemModel
import java.io.Serializable

/**
 * storeListItem is never null after fromBundle, while currentLocation may be null.
 */
data class StoreDetailsBottomSheetArgs(
    val storeListItem: StoreListItemModel.StoreListItem,
    val currentLocation: Location?,
) : NavArgs {

    override fun toString(): String =
        "StoreDetailsBottomSheetDialogFragmentArgs(storeListItem=$storeListItem, currentLocation=$currentLocation)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoreDetailsBottomSheetArgs {

            // The class loader is set before any read so the Bundle can unmarshal the app's own
            // Parcelable classes.
            bundle.classLoader = StoreDetailsBottomSheetArgs::class.java.classLoader
            val __storeListItem: StoreListItemModel.StoreListItem?
            if (bundle.containsKey("storeListItem")) {
                // This type check does not depend on the bundle's contents, so for a given
                // StoreListItem class it either always passes or always throws.
                __storeListItem = if (Parcelable::class.java.isAssignableFrom(StoreListItemModel.StoreListItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(StoreListItemModel.StoreListItem::class.java)
                ) {
                    bundle.get("storeListItem") as StoreListItemModel.StoreListItem?
                } else {
                    throw UnsupportedOperationException(
                        "${StoreListItemModel.StoreListItem::class.java.name} must implement Parcelable or" +
                                " Serializable or must be an " + "Enum."
                    )
                }
                // A key that is present but holds null is rejected just like a missing key, only
                // with a different message.
                if (__storeListItem == null) {
                    throw IllegalArgumentException(
                        "Argument \"storeListItem\" is marked as non-null but was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"storeListItem\" is missing and does not" +
                            " have an android:defaultValue"
                )
            }
            // Unlike storeListItem, this key must exist but its value may be null, and that null
            // is passed straight through.
            val __currentLocation: Location?
            if (bundle.containsKey("currentLocation")) {
                // Location is an Android Parcelable, so this branch reads the value instead of
                // throwing.
                __currentLocation = if (Parcelable::class.java.isAssignableFrom(Location::class.java) ||
                    Serializable::class.java.isAssignableFrom(Location::class.java)
                ) {
                    bundle.get("currentLocation") as Location?
                } else {
                    throw UnsupportedOperationException(
                        Location::class.java.name + " must implement Parcelable or Serializable or must" +
                                " be an " + "Enum."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"currentLocation\" is missing and does not" +
                            " have an android:defaultValue"
                )
            }
            return StoreDetailsBottomSheetArgs(__storeListItem, __currentLocation)
        }
    }
}
