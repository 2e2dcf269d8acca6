package resourceids

import androidx.annotation.DimenRes
import com.valvirex.mobile.gap.R

/** Dimensions the card module's error binder reads (app.errorhandling.ErrorMessageBinder). */
object DimenResources {
    @DimenRes val snackbarDimension = R.dimen.part12f_snackbar_margin
}
