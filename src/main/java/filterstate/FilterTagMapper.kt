/*
 * Turns the search's filter groups into the filter sheet's tag chips, and builds single size tags
 * and price tag text. map resolves each group's key from its id, then emits one FilterTag per
 * selected entry.
 */
package filterstate

import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterModel
import com.valvirex.velmedex.presentation.home.shop.filter.FilterKey
import com.valvirex.velmedex.presentation.home.shop.filter.HorizontalFilterTagType
import filtermain.FilterTag

/** Builds the sheet's tags from the entries the search reports as selected. */
class FilterTagMapper {
    fun map(filters: ArrayList<FilterModel>): List<FilterTag> = filters.flatMap { filter ->
        val key = keyOf(filter.id)
        // A group with null entries adds no tags. A size group's parentGroup is the second
        // dash-separated part of its id: "fit-petite" gives "petite", and plain "fit" gives "".
        filter.entries.orEmpty().filter { it.isSelected }.map { entry ->
            FilterTag(
                key,
                entry.label.orEmpty(),
                entry.value.orEmpty(),
                if (key == FilterKey.DEPARTMENT) HorizontalFilterTagType.DepartmentItemSelected else HorizontalFilterTagType.KeyItem,
                parent = filter.name,
                parentGroup = if (key == FilterKey.SIZE) filter.id?.split('-')?.getOrNull(1).orEmpty() else null
            )
        }
    }

    fun create(label: String, value: String, parentGroup: String, parent: String): FilterTag =
        FilterTag(FilterKey.SIZE, label, value, HorizontalFilterTagType.KeyItem, parent, parentGroup)

    /**
     * For example, 10 and 50 give "$10 - $50".
     */
    fun priceLabel(minPrice: Int, maxPrice: Int): String = "\$$minPrice - \$$maxPrice"

    fun priceValue(minPrice: Int, maxPrice: Int): String = "$minPrice-$maxPrice"

    /**
     * Any id containing "fit" becomes SIZE before the exact id match is tried. Null and unknown
     * ids both give NONE.
     */
    private fun keyOf(id: String?): FilterKey = when {
        id == null -> FilterKey.NONE
        id.contains("fit") -> FilterKey.SIZE
        else -> FilterKey.values().firstOrNull { it.id() == id } ?: FilterKey.NONE
    }
}
