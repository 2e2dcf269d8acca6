/*
 * Reports color swatch interactions, identified by product id.
 */
package filter.tags

interface ColorSwatchesAnalytics{
    fun trackSwatchSelected(productId: String)
    fun trackSwatchTapped(productId: String)
}
