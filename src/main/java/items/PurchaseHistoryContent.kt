package items

import purchasehistory.PurchaseHistoryItem

/**
 * Rows the history lists share whatever they list; the separator adapter draws them.
 */
sealed class PurchaseHistoryContent(override val itemId: Int) : PurchaseHistoryItem {
    /** Blank space of the given height in px. */
    data class SpaceSeparator(val value: Int) : PurchaseHistoryContent(itemId = 0)

    /** A divider line; value is its height in px. */
    data class LineSeparator(val value: Int) : PurchaseHistoryContent(itemId = 1)
}
