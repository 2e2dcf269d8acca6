/*
 * Maps an option's display state and a grey-box flag to an optional background drawable.
 */
package app.sticky

import android.graphics.drawable.Drawable
import app.colorpicker.ProductOptionsAdapter2.OptionState

interface BackgroundResolver {
    fun resolveBackground(
        adapterState: OptionState,
        showGreyBox: Boolean = false
    ): Drawable?
}
