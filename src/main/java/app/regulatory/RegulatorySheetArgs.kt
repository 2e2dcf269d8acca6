/*
 * Moves the sheet's title through a navigation Bundle: toBundle stores it under "title" and
 * fromBundle reads that same key back.
 */
package app.regulatory

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the state regulatory fee sheet (StateRegulatoryBottomSheetDialogFragment): the
 * title its header shows.
 */
data class RegulatorySheetArgs(val title: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("title", title) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegulatorySheetArgs {
            bundle.classLoader = RegulatorySheetArgs::class.java.classLoader
            // A missing or null "title" entry throws IllegalArgumentException, because there is no
            // default value.
            val title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is missing and does not have an android:defaultValue")
            return RegulatorySheetArgs(title)
        }
    }
}
