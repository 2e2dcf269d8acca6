package app.search.filter

/**
 * One filter as a query parameter ("key=value") with the bare value it was built from.
 */
data class FilterQueryParam(
    val param: String,
    val value: String
)
