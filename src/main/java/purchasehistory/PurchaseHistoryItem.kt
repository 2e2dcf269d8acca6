package purchasehistory

/**
 * A row of a sectioned history list (orders, rewards); itemId tells the row kinds apart.
 */
interface PurchaseHistoryItem {
    val itemId: Int
}
