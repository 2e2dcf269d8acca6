package pickupformat

import android.content.Context
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.home.shared.account.store.model.PickupType

/**
 * A store's pickup types as one line, as the store rows show them: in-store pickup, then ship to
 * an address for the other kinds, joined by " · "; curbside adds no text.
 */
object PickupTypeFormatter {
    fun format(pickupTypes: List<PickupType>, context: Context): String = pickupTypes.mapNotNull {
        when (it) {
            PickupType.Curbside -> null
            PickupType.InStore -> context.getString(R.string.in_store_pickup)
            else -> context.getString(R.string.ship_to_an_address)
        }
    }.joinToString(" · ")
}
