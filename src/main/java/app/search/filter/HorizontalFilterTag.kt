package app.search.filter

import com.valvirex.velmedex.presentation.home.browse.shop.filter.FilterKey
import com.valvirex.velmedex.presentation.home.browse.shop.filter.HorizontalFilterTagType

/**
 * One applied filter shown as a chip above a product list. label is what the chip shows, value
 * what is sent; size chips carry their parentGroup, flex facets their own queryName.
 */
data class HorizontalFilterTag(
    val key: FilterKey,
    val label: String?,
    val value: String,
    val horizontalFilterTagType: HorizontalFilterTagType = HorizontalFilterTagType.KeyItem,
    val parentGroup: String? = null,
    val parent: String? = null,
    val queryName: String? = null
) {
    val filterKey: FilterKey get() = key
    val displayString: String get() = label.orEmpty()
}
