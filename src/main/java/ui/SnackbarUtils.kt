package ui

import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.AttrRes
import com.google.android.material.snackbar.Snackbar

/** Styles the error binder's snackbars (app.errorhandling.ErrorMessageBinder). */
object SnackbarUtils {

    /** Tints the bar with the theme colour behind styleAttr; a theme without it keeps the default. */
    fun applyStyle(snackbar: Snackbar, @AttrRes styleAttr: Int): Snackbar {
        val value = TypedValue()
        if (snackbar.context.theme.resolveAttribute(styleAttr, value, true)) {
            snackbar.setBackgroundTint(value.data)
        }
        return snackbar
    }

    /** Keeps the bar dimension pixels away from the sides and bottom of its parent. */
    fun applyDimension(snackbar: Snackbar, dimension: Float): Snackbar {
        (snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            val margin = dimension.toInt()
            params.setMargins(margin, params.topMargin, margin, margin)
            snackbar.view.layoutParams = params
        }
        return snackbar
    }
}
