package checkoututils

import app.checkout.analytics.StringComparator
import com.valvirex.velmedex.domain.home.buy.checkout.model.Checkout
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutGroupItemList
import com.valvirex.velmedex.domain.home.buy.checkout.model.CheckoutGroups
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

private const val SERVICE_DATE_PATTERN = "MM/dd/yyyy"

/**
 * The checkout's shipped items by fulfilment group, in group-id order; items of a group the checkout does not list,
 * and of its in-store pickup ("dralatix") groups, which the review lists under pickup, are left out.
 */
fun Checkout.toCheckoutGroupItemList(): CheckoutGroupItemList {
    val groupedItems = cartItems?.groupBy { it.groupId }
    val groups = mutableListOf<CheckoutGroups>()
    groupedItems?.keys?.sortedWith(StringComparator())?.forEach { groupId ->
        checkoutGroups.find { it.groupId == groupId && it.groupType != "dralatix" }?.let { group ->
            groups.add(CheckoutGroups(group, groupedItems[groupId].orEmpty()))
        }
    }
    return CheckoutGroupItemList(groups)
}

/**
 * A delivery date as the service sends it (MM/dd/yyyy) written in [pattern]; a date that does not parse, or no
 * pattern, gives the date as sent.
 */
fun formatDeliveryDate(date: String, pattern: String): String {
    if (pattern.isEmpty()) return date
    return try {
        SimpleDateFormat(SERVICE_DATE_PATTERN, Locale.US).parse(date)
            ?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: date
    } catch (e: ParseException) {
        date
    }
}
