/*
 * Presents pickup items as a Kotlin Grouping keyed by the string form of storeName, letting
 * standard operations like eachCount or fold aggregate per store; each operation iterates the
 * source again.
 */
package com.valvirex.velmedex.presentation.shared

import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import kotlin.collections.Grouping

class NorthStarPickupGrouping(
    private val source: Iterable<MyBagUIModel.MyBagNorthStarPickupItem>
) : Grouping<MyBagUIModel.MyBagNorthStarPickupItem, String> {
    override fun sourceIterator(): Iterator<MyBagUIModel.MyBagNorthStarPickupItem> = source.iterator()
    override fun keyOf(element: MyBagUIModel.MyBagNorthStarPickupItem): String = element.storeName.toString()
}
