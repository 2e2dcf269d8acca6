package font

import android.content.Context
import androidx.annotation.FontRes

/** Font helpers for HTML content (web views name fonts by family, not by resource id). */
object FontLoader {

    /** The family name of a font resource: its resource entry name (e.g. "roboto_regular"). */
    fun loadFontFamily(context: Context, @FontRes font: Int): String = context.resources.getResourceEntryName(font)
}
