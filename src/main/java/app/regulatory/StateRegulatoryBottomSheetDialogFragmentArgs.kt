/*
 * Holds the one required title argument for a navigation destination and rebuilds it from a
 * Bundle. It throws IllegalArgumentException when the key is absent, and also when the key is
 * present but holds null.
 */
package app.regulatory

import android.os.Bundle
import androidx.navigation.NavArgs

data class StateRegulatoryBottomSheetDialogFragmentArgs(
    val title: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): app.regulatory.StateRegulatoryBottomSheetDialogFragmentArgs {
            // The class loader is set before any value is read, so values in the bundle are
            // resolved with this class's loader.
            bundle.classLoader = StateRegulatoryBottomSheetDialogFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            } else {
                val finalTitle = bundle.getString("title")
                if (finalTitle == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                } else {
                    return app.regulatory.StateRegulatoryBottomSheetDialogFragmentArgs(finalTitle)
                }
            }
        }
    }
}
