package items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A chip of the product list's facet row (app/sticky/FacetAdapter): the filter chip, one chip per
 * exposed facet, and the sort chip. A chip shows label, else the labelRes string.
 */
sealed class FacetItem {
    abstract val label: String?
    @get:StringRes
    abstract val labelRes: Int?
    @get:DrawableRes
    open val iconRes: Int? get() = null
    open val iconGravity: Int? get() = null
    /** Selected values under the chip; above 0 the adapter adds it to the text. */
    abstract val count: Int

    data class Filter(
        @StringRes override val labelRes: Int?,
        override val count: Int = 0,
        override val label: String? = null,
    ) : FacetItem()

    /** name is the facet's key, which the adapter hands back on a tap with its label. */
    data class Facet(
        val name: String,
        override val label: String?,
        override val count: Int = 0,
    ) : FacetItem() {
        override val labelRes: Int? get() = null
    }

    data class Sort(
        override val label: String?,
        @StringRes override val labelRes: Int? = null,
    ) : FacetItem() {
        override val count: Int get() = 0
    }
}
