/*
 * Builds bottom-sheet navigation arguments from a Bundle. shareLink is required, and a missing
 * shareLink throws IllegalArgumentException. The other keys fall back to defaults when absent. Any
 * key that is present but holds null also throws IllegalArgumentException.
 */
package app.analytics.productdetail

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductReviewsBottomSheetArgs(
    val shareLink: String,
    val productId: String,
    val productTitle: String,
    val productImageUrl: String,
    val pageNameApp: String
) : NavArgs {

    companion object ArgsFactory {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductReviewsBottomSheetArgs {
            // Set before any read so values unparcel with this class's loader.
            bundle.classLoader = ProductReviewsBottomSheetArgs::class.java.classLoader

            val productId: String = when {
                bundle.containsKey("productId") -> bundle.getString("productId")
                    ?: throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")

                else -> ""
            }

            // Unlike the other keys, this one has no fallback.
            val shareLink = when {
                bundle.containsKey("shareLink") -> bundle.getString("shareLink")
                    ?: throw IllegalArgumentException("Argument \"shareLink\" is marked as non-null but was passed a null value.")

                else -> throw IllegalArgumentException("Required argument \"shareLink\" is missing and does not have an android:defaultValue")
            }

            val productTitle: String = when {
                bundle.containsKey("productTitle") -> bundle.getString("productTitle")
                    ?: throw IllegalArgumentException("Argument \"productTitle\" is marked as non-null but was passed a null value.")

                else -> ""
            }

            val productImageUrl: String = when {
                bundle.containsKey("productImageUrl") -> bundle.getString("productImageUrl")
                    ?: throw IllegalArgumentException("Argument \"productImageUrl\" is marked as non-null but was passed a null value.")

                else -> ""
            }

            // The fallback here is two quote characters, not an empty string, so isEmpty() on it
            // is false.
            val pageNameApp: String = when {
                bundle.containsKey("pageNameApp") -> bundle.getString("pageNameApp")
                    ?: throw IllegalArgumentException("Argument \"pageNameApp\" is marked as non-null but was passed a null value.")

                else -> "\"\""
            }

            // Arguments are passed by position in the declared order, which differs from the order
            // they were read.
            return ProductReviewsBottomSheetArgs(shareLink, productId, productTitle, productImageUrl, pageNameApp)
        }
    }
}
