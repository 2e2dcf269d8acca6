/*
 * Picks option-chip backgrounds from an option's state. With showGreyBox, unselected states use
 * the normal bordered rectangle and selected states use the selected one. Without it, unselected
 * states get null and selected states get a pill, or an unavailable pill when out of stock.
 * resolveDisabledBackground returns a second drawable only for the two out-of-stock states.
 */
package app.sticky

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.colorpicker.ProductOptionsAdapter2.OptionState
import com.valvirex.mobile.gap.R

class DefaultBackgroundResolver(private val context: Context) : BackgroundResolver {

    /**
     * The default for showGreyBox comes from the interface, so a caller that omits it gets the
     * false branch; for example, NORMAL then yields null.
     */
    override fun resolveBackground(
        adapterState: OptionState,
        showGreyBox: Boolean
    ): Drawable? =
        when (adapterState) {
            OptionState.NORMAL -> if (showGreyBox) {
                ContextCompat.getDrawable(context, R.drawable.bg_border_rectangle_size_normal)
            } else {
                null
            }
            OptionState.SELECTED -> if (showGreyBox) {
                ContextCompat.getDrawable(context, R.drawable.bg_border_rectangle_size_selected)
            } else {
                ContextCompat.getDrawable(context, R.drawable.pill_shape)
            }
            OptionState.OUT_OF_STOCK -> if (showGreyBox) {
                ContextCompat.getDrawable(context, R.drawable.bg_border_rectangle_size_normal)
            } else {
                null
            }
            OptionState.SELECTED_OUT_OF_STOCK -> if (showGreyBox) {
                ContextCompat.getDrawable(context, R.drawable.bg_border_rectangle_size_selected)
            } else {
                ContextCompat.getDrawable(context, R.drawable.pill_shape_unavailable)
            }
        }

    fun resolveDisabledBackground(
        adapterState: OptionState
    ): Drawable? =
        when (adapterState) {
            OptionState.OUT_OF_STOCK,
            OptionState.SELECTED_OUT_OF_STOCK -> ContextCompat.getDrawable(context, R.drawable.option_disable)
            else -> null
        }
}
