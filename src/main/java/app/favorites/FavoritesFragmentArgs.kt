/*
 * Rebuilds the favorites screen's navigation arguments from a Bundle, falling back to the
 * constructor defaults for any key the Bundle lacks.
 */
package app.favorites

import android.os.Bundle
import androidx.navigation.NavArgs

data class FavoritesFragmentArgs(
    val comesFromPLP: Boolean = false,
    val comesFromScreen: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FavoritesFragmentArgs {
            // Set before any read so the Bundle unpacks its values with this class's loader.
            bundle.classLoader = FavoritesFragmentArgs::class.java.classLoader
            val __comesFromPLP: Boolean
            // A missing comesFromPLP key yields false, and a missing comesFromScreen key yields
            // null.
            __comesFromPLP = if (bundle.containsKey("comesFromPLP")) {
                bundle.getBoolean("comesFromPLP")
            } else {
                false;
            }
            val __comesFromScreen: String?
            __comesFromScreen = if (bundle.containsKey("comesFromScreen")) {
                bundle.getString("comesFromScreen")
            } else {
                null;
            }
            return FavoritesFragmentArgs(__comesFromPLP, __comesFromScreen)
        }
    }
}
