/*
 * Picks localized pickup heading and description strings from the pickup types a store offers.
 * Both functions check the same cases in the same order, so their results always correspond to
 * each other.
 */
package app.store.presentation

import android.content.Context
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType
import com.valvirex.mobile.gap.R

object PickupTypeLabels {
    fun getPickupLabel(pickupTypes: List<PickupType?>, context: Context): String {
        return when {
            // The combined case must come first, or a list holding both InStore and Curbside would
            // match the InStore-only branch. Null entries and other types are ignored.
            pickupTypes.contains(PickupType.InStore) && pickupTypes.contains(PickupType.Curbside) -> {
                context.getString(R.string.curbside_and_in_store_pickup)
            }

            pickupTypes.contains(PickupType.InStore) -> {
                context.getString(R.string.in_store_pickup)
            }

            pickupTypes.contains(PickupType.Curbside) -> {
                context.getString(R.string.curbside_pickup)
            }

            else -> {
                // An empty list, or a list holding only nulls or other types, falls back to the
                // generic pickup title.
                context.getString(R.string.product_list_pickup_title)
            }
        }
    }

    fun getPickupDescription(pickupTypes: List<PickupType?>, context: Context): String {
        return when {
            pickupTypes.contains(PickupType.InStore) && pickupTypes.contains(PickupType.Curbside) -> {
                context.getString(R.string.text_in_store_and_curbside)
            }

            pickupTypes.contains(PickupType.InStore) -> {
                context.getString(R.string.text_in_store)
            }

            pickupTypes.contains(PickupType.Curbside) -> {
                context.getString(R.string.text_curbside)
            }

            else -> {
                context.getString(R.string.product_list_pickup_title)
            }
        }
    }
}
