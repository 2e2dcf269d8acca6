package app.search.filter

/**
 * Listener of a filter list's rows: a row was tapped ([onItemSelected] with the number of rows
 * selected after the tap; [onItemReset] with the tapped row when its list reports it alone).
 */
interface ItemSelectionListener<T> {
    fun onItemSelected(item: T, selectedItems: Int) {}

    fun onItemReset(item: T) {}
}
