/*
 * Builds a short Snackbar on the given view, applies the default style and then the requested line
 * spacing, and anchors it to the same view.
 */
package app.errorhandling

import android.view.View
import com.google.android.material.snackbar.Snackbar
import theme.SnackbarStyle
import ui.applyLineSpacing
import ui.applySnackbarStyle

class SnackbarFactory {
    fun createSnackbar(view: View, message: String, lineSpacing: Float): Snackbar {
        return Snackbar.make(view, message, Snackbar.LENGTH_SHORT).run {
            return@run applyLineSpacing(applySnackbarStyle(this, SnackbarStyle.DEFAULT), lineSpacing).setAnchorView(view)
        }
    }
}
