package impl

import android.content.Context
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontFamily.Resolver
import api.FontFamilyStore
import com.raltetia.core.ui.UiEvent
import java.io.File

/**
 * The offer layouts' fonts: the font files the SDK downloaded at init, by family name (the paths
 * are fontFilePathMap's values). A family that was not downloaded or can't be read gives null, and
 * the text falls back to the default font; a read error goes to the screen as ErrorLogged.
 */
class FontFamilyStoreImpl(private val fontFilePathMap: Map<String, String>) : FontFamilyStore {

    fun getFontFamily(
        fontFamilyName: String,
        context: Context,
        resolver: Resolver,
        fontWeight: FontWeight?,
        fontStyle: FontStyle?,
        onEventSent: (UiEvent) -> Unit,
    ): FontFamily? {
        val path = fontFilePathMap[fontFamilyName] ?: return null
        return try {
            FontFamily(Font(File(path), fontWeight ?: FontWeight.Normal, fontStyle ?: FontStyle.Normal))
        } catch (e: Exception) {
            onEventSent(UiEvent.ErrorLogged(e))
            null
        }
    }
}
