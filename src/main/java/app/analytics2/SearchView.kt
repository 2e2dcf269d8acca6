/*
 * Contract for a search UI: set or clear a listener, switch mode, show query text.
 */
package app.analytics2

interface SearchView {
    fun setSearchListener(listener: SearchListener?)

    fun onSearchModeChanged(comesFromSearch: Boolean)

    fun showSearchQuery(text: String)
}
