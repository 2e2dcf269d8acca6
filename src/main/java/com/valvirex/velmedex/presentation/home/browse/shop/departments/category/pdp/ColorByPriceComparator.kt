/*
 * Each comparison scans both colors' option lists, keeps only non-null currentPrice values and
 * compares the two highest prices with the arguments swapped.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ColorByPriceUIModel
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductOptionsUIModel

// Orders colors by their option prices, descending; colors without prices go last.
class ColorByPriceComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        val secondPrices = ArrayList<Double>()
        // Elements must be ColorByPriceUIModel; any other T fails this cast with
        // ClassCastException.
        for (option: ProductOptionsUIModel in (second as ColorByPriceUIModel).productOptions) {
            val currentPrice = option.currentPrice
            if (currentPrice != null) {
                secondPrices.add(currentPrice)
            }
        }
        // maxOrNull yields null when no option has a price, including an empty option list.
        val secondValue: Double? = secondPrices.maxOrNull()
        val firstPrices = ArrayList<Double>()
        for (option: ProductOptionsUIModel in (first as ColorByPriceUIModel).productOptions) {
            val currentPrice = option.currentPrice
            if (currentPrice != null) {
                firstPrices.add(currentPrice)
            }
        }
        val firstValue: Double? = firstPrices.maxOrNull()
        // Passing second before first reverses natural order: first max 20.0 and second max 15.0
        // give compareValues(15.0, 20.0) < 0, so first sorts earlier; a color with no price counts
        // as negative infinity, and two such colors compare equal.
        return compareValues(
            secondValue ?: Double.NEGATIVE_INFINITY,
            firstValue ?: Double.NEGATIVE_INFINITY
        )
    }
}
