package app.search.filter

/**
 * One filter in the filter list: its id ("style", "color", ...), its name, how many of its values are
 * selected and those values as one line (null or empty when none).
 */
data class FilterCategory(
    val filterId: String,
    val filterName: String,
    val selectedFiltersCount: Int,
    val selectedFilters: String?
)
