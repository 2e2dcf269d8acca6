package filterquery

import com.valvirex.velmedex.presentation.home.shop.filter.FilterKey

/** A filter selection as a product search query, "key=value". */
object FilterQueryBuilder {
    fun build(key: String, value: String): String = "$key=$value"

    /** Sizes go under the size key; the group only names the tag. */
    fun buildSize(parentGroup: String, value: String): String = build(FilterKey.SIZE.id(), value)
}
