/*
 * Orders nullable strings naturally, with null sorting before any non-null string.
 */
package app.checkout.analytics

import kotlin.comparisons.compareValues

class StringComparator : Comparator<String?> {
    override fun compare(first: String?, second: String?) = compareValues(first, second)
}
