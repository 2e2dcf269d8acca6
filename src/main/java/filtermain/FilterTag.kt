package filtermain

import com.valvirex.velmedex.presentation.home.shop.filter.FilterKey
import com.valvirex.velmedex.presentation.home.shop.filter.HorizontalFilterTagType

/**
 * One selected filter as the sheet shows it: its key, label and query value. Size tags also keep
 * the size name (parent) and group (parentGroup) they belong to. FilterTag() is the pickup tag.
 */
data class FilterTag(
    val key: FilterKey = FilterKey.NONE,
    var label: String = "",
    var value: String = "",
    val type: HorizontalFilterTagType = HorizontalFilterTagType.KeyItem,
    val parent: String? = null,
    val parentGroup: String? = null
)
