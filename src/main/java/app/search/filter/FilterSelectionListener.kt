/*
 * Callback for a picked filter, with a count and an optional sort flag.
 */
package app.search.filter

interface FilterSelectionListener {
    fun onFilterSelected(filter: String, selectedFilters: Int, isSortBy: Boolean = false)
}
