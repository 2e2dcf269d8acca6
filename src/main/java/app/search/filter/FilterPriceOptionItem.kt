package app.search.filter

/** One price choice of the filter's price list ("$25 - $50"); isChecked marks the chosen one. */
data class FilterPriceOptionItem(
    val priceOptionValue: String,
    var isChecked: Boolean = false
)
