/*
 * Rebuilds navigation arguments from a Bundle. fromBundle reads the optional discoverList array
 * and yields null when the key is absent or holds null.
 */
package app.peldeto.view

import android.os.Bundle
import androidx.navigation.NavArgs
import com.valvirex.velmedex.presentation.home.browse.nativepromodrawer.model.DiscoverParcelable
import kotlin.jvm.JvmStatic

data class NativePeldeToFragmentArgs(
    val discoverList: Array<DiscoverParcelable>? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NativePeldeToFragmentArgs {
            // The class loader is set before reading, so the parcelable array can be unmarshalled
            // into DiscoverParcelable instances.
            bundle.classLoader = NativePeldeToFragmentArgs::class.java.classLoader
            return NativePeldeToFragmentArgs(
                if (bundle.containsKey("discoverList")) {
                    bundle.getParcelableArray("discoverList")
                        ?.map { it as DiscoverParcelable }?.toTypedArray()
                } else {
                    null
                }
            )
        }
    }
}
