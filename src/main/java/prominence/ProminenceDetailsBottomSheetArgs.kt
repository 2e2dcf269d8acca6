/*
 * Carries one optional string navigation argument, productDescription, and rebuilds it from a
 * Bundle.
 */
package prominence

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProminenceDetailsBottomSheetArgs(val productDescription: String? = "") : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProminenceDetailsBottomSheetArgs {
            bundle.classLoader = ProminenceDetailsBottomSheetArgs::class.java.classLoader
            // A missing key gives an empty string, while a key that is present with a null value
            // gives null.
            val __productDescription = if (bundle.containsKey("productDescription")) {
                bundle.getString("productDescription")
            } else {
                ""
            }
            return ProminenceDetailsBottomSheetArgs(productDescription = __productDescription)
        }
    }
}
