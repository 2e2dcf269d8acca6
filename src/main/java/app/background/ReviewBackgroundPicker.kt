package app.background

import com.valvirex.mobile.gap.R

/**
 * Background of one row in a grouped list (e.g. the applied gift cards on the review): the group
 * reads as one rounded card, so the first row rounds its top, the last its bottom, a lone row all
 * corners, and rows between none.
 */
class ReviewBackgroundPicker {
    fun pick(index: Int, count: Int): Int = when {
        count <= 1 -> R.drawable.bg_review_item_single
        index == 0 -> R.drawable.bg_review_item_top
        index == count - 1 -> R.drawable.bg_review_item_bottom
        else -> R.drawable.bg_review_item_middle
    }
}
