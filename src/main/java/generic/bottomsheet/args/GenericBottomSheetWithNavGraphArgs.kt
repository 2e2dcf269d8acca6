/*
 * Holds the two navigation arguments of a bottom sheet that hosts a nav graph, and rebuilds them
 * from a Bundle.
 */
package generic.bottomsheet.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class GenericBottomSheetWithNavGraphArgs(
    val navGraphResourceId: Int,
    val forceFullScreen: Boolean,
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): GenericBottomSheetWithNavGraphArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader =
                GenericBottomSheetWithNavGraphArgs::class.java.classLoader
            val __navGraphResourceId: Int
            // navGraphResourceId is required, so a bundle without this key throws
            // IllegalArgumentException.
            if (bundle.containsKey("navGraphResourceId")) {
                __navGraphResourceId = bundle.getInt("navGraphResourceId")
            } else {
                throw IllegalArgumentException("Required argument \"navGraphResourceId\" is missing and does not have an android:defaultValue")
            }
            // forceFullScreen is optional and is false when the key is absent.
            val __forceFullScreen: Boolean =
                if (bundle.containsKey("forceFullScreen")) {
                    bundle.getBoolean("forceFullScreen")
                } else {
                    false
                }
            return GenericBottomSheetWithNavGraphArgs(__navGraphResourceId, __forceFullScreen)
        }
    }
}
