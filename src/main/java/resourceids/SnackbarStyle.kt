package resourceids

import androidx.annotation.AttrRes
import com.valvirex.mobile.gap.R

/** Snackbar styles, as the theme attribute of the bar's colour (ui.SnackbarUtils.applyStyle). */
object SnackbarStyle {
    @AttrRes val snackbarDefault = R.attr.snackbarBackground
}
