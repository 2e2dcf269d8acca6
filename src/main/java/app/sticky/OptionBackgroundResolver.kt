/*
 * Returns the dark disabled drawable for the two out-of-stock option states and null for every
 * other state, with no grey-box variant.
 */
package app.sticky

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.colorpicker.ProductOptionsAdapter2.OptionState
import com.valvirex.mobile.gap.R

class OptionBackgroundResolver(private val context: Context) {

    fun resolveDisabledBackground(
        adapterState: OptionState
    ): Drawable? =
        when (adapterState) {
            OptionState.OUT_OF_STOCK,
            OptionState.SELECTED_OUT_OF_STOCK -> ContextCompat.getDrawable(
                context,
                R.drawable.option_dark_disable
            )
            else -> null
        }
}
