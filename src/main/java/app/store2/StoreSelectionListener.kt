/*
 * Contract for tracking a selected store and a nullable zip code.
 */
package app.store2

interface StoreSelectionListener {
    fun onStoreUpdated(wasStoreUpdated: Boolean)
    fun clearSelection()
    fun hasSelectedStore(): Boolean
    fun getZipCode(): String?
    fun setZipCode(zipCode: String?)
}
