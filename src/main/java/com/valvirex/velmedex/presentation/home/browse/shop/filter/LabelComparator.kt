/*
 * Comparator that casts both items to FilterEntryModel and orders them by label, larger label
 * first.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter

import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel

// Orders filter entries by label, descending.
class LabelComparator<T> : Comparator<T> {

    override fun compare(filterEntryModel: T, filterEntryModel2: T): Int {
        // Swapping the arguments reverses the order, so labels B, A sort as B, A. If labels can be
        // null, compareValues puts them last here. Non-FilterEntryModel items throw
        // ClassCastException.
        return compareValues((filterEntryModel2 as FilterEntryModel).label, (filterEntryModel as FilterEntryModel).label)
    }
}
