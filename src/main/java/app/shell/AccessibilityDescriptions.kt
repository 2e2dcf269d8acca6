/*
 * Assembles one newline-separated text for a screen reader to announce for a product: an optional
 * name, the price line or lines, an optional description, a rating and a review count. Optional
 * parts are skipped when absent, and each part after the price brings its own leading newline.
 */
package app.shell

import android.content.Context
import com.valvirex.mobile.gap.R

class AccessibilityDescriptions {
    /**
     * Builds a comprehensive accessibility description for screen readers
     *
     * @return A detailed string describing the product for screen reader users
     */
    fun buildDescription(
        productName: String? = null,
        originalPrice: String?,
        salePrice: String,
        description: String? = null,
        reviewScore: Float? = null,
        reviewCount: String? = null,
        context: Context,
    ): String =
        buildString {
            // The name is followed by a newline because the price text always comes next, so a
            // non-null but empty name still adds a leading newline.
            productName?.let {
                append(productName)
                append("\n")
            }

            // With a non-empty original price, two localized lines are emitted, the original first
            // and then the sale price (for example "40" and "25" give one formatted line each).
            // Otherwise the sale price alone is formatted into a single line.
            if (originalPrice != null && originalPrice.isNotEmpty()) {
                val originalPriceAccessibility = context.getString(
                    R.string.text_my_bag_accessibility_original_price,
                    originalPrice,
                )
                val salePriceAccessibility = context.getString(
                    R.string.text_my_bag_accessibility_sale_price,
                    salePrice,
                )
                append(originalPriceAccessibility)
                append("\n")
                append(salePriceAccessibility)
            } else {
                val saleOnly = context.getString(
                    R.string.text_my_bag_accessibility_original_price,
                    salePrice,
                )
                append(saleOnly)
            }

            if (!description.isNullOrEmpty()) {
                append("\n")
                append(description)
            }

            // A score of zero or below counts as no rating, so 0f produces no rating line.
            if (reviewScore != null && reviewScore > 0) {
                append("\n")
                val ratingText = context.getString(R.string.text_accessibility_rating, reviewScore)
                append(ratingText)
            }

            if (!reviewCount.isNullOrEmpty()) {
                append("\n")
                append(reviewCount)
            }
        }
}
