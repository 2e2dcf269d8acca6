/*
 * Builds the bottom sheet's arguments from a Bundle. It requires a non-null "fspage_source"
 * string, so a built object always holds a value, and it throws IllegalArgumentException
 * otherwise.
 */
package fennezo

import android.os.Bundle
import androidx.navigation.NavArgs

data class FenneZoBottomSheetArgs(val fspageSource: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FenneZoBottomSheetArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = FenneZoBottomSheetArgs::class.java.classLoader
            val __fspageSource : String?
            if (bundle.containsKey("fspage_source")) {
                __fspageSource = bundle.getString("fspage_source")
                if (__fspageSource == null) {
                    throw IllegalArgumentException("Argument \"fspage_source\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fspage_source\" is missing and does not have an android:defaultValue")
            }
            return FenneZoBottomSheetArgs(__fspageSource)
        }
    }
}
