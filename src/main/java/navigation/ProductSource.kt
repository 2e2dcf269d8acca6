package navigation

/**
 * Where a product page was opened from, as sent with the product view event. A page opened with
 * [Untracked] sends no screen view.
 */
enum class ProductSource(val value: String) {
    Untracked("untracked")
}
