/*
 * Declares how a TextView is styled from an option state. The selected out-of-stock style defaults
 * to null, which leaves implementations to pick a fallback.
 */
package app.sticky

import android.widget.TextView
import androidx.annotation.StyleRes
import app.colorpicker.ProductOptionsAdapter2

interface TextStyleApplier {
    fun applyTextStyle(
        textView: TextView,
        state: ProductOptionsAdapter2.OptionState,
        @StyleRes normalStateResId: Int,
        @StyleRes normalOutOfStockResId: Int,
        @StyleRes selectedStateResId: Int,
        @StyleRes selectedOutOfStockResId: Int? = null,
    )
}
