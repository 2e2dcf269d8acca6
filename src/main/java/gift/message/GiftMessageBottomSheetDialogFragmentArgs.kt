/*
 * Carries the required, non-null gift message passed to a navigation destination. fromBundle
 * rebuilds it from a Bundle and throws IllegalArgumentException when the key is missing or holds
 * null.
 */
package gift.message

import android.os.Bundle
import androidx.navigation.NavArgs

data class GiftMessageBottomSheetDialogFragmentArgs(val giftMessage: String) : NavArgs {

    @Suppress("unused")
    companion object ArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftMessageBottomSheetDialogFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any values are read
            // from it.
            bundle.classLoader = GiftMessageBottomSheetDialogFragmentArgs::class.java.classLoader
            val __giftMessage : String? = when (bundle.containsKey("giftMessage")) {
                true -> bundle.getString("giftMessage")
                false -> throw IllegalArgumentException("Required argument \"giftMessage\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null is rejected as well.
            if (__giftMessage == null) {
                throw IllegalArgumentException("Argument \"giftMessage\" is marked as non-null but was passed a null value.")
            }
            return GiftMessageBottomSheetDialogFragmentArgs(__giftMessage)
        }
    }
}
