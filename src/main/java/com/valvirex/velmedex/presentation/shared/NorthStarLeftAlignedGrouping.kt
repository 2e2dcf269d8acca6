/*
 * Presents the left-aligned pickup items as a Kotlin Grouping keyed by the string form of
 * storeName, so standard operations such as eachCount or fold can aggregate the items per store.
 * The source is iterated again by each grouping operation that is run.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlin.collections.Grouping

class NorthStarLeftAlignedGrouping(
    private val source: Iterable<MyBagUIModel.MyBagNorthStarPickupLeftAlignedItem>
) : Grouping<MyBagUIModel.MyBagNorthStarPickupLeftAlignedItem, String> {
    override fun sourceIterator(): Iterator<MyBagUIModel.MyBagNorthStarPickupLeftAlignedItem> = source.iterator()
    override fun keyOf(element: MyBagUIModel.MyBagNorthStarPickupLeftAlignedItem): String = element.storeName.toString()
}
