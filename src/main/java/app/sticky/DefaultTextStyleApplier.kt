/*
 * Maps each of the four option states to its own text appearance on a TextView, as the
 * TextStyleApplier implementation.
 */
package app.sticky

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import app.colorpicker.ProductOptionsAdapter2

class DefaultTextStyleApplier : TextStyleApplier {
    override fun applyTextStyle(
        textView: TextView,
        state: ProductOptionsAdapter2.OptionState,
        @StyleRes normalStateResId: Int,
        @StyleRes normalOutOfStockResId: Int,
        @StyleRes selectedStateResId: Int,
        @StyleRes selectedOutOfStockResId: Int?,
    ) {
        when (state) {
            ProductOptionsAdapter2.OptionState.NORMAL -> TextViewCompat.setTextAppearance(textView, normalStateResId)
            ProductOptionsAdapter2.OptionState.OUT_OF_STOCK -> TextViewCompat.setTextAppearance(textView, normalOutOfStockResId)
            ProductOptionsAdapter2.OptionState.SELECTED -> TextViewCompat.setTextAppearance(textView, selectedStateResId)
            // The selected out-of-stock style is optional: when it is null, the plain selected
            // style is used, so a selected option then looks the same whether in stock or not.
            ProductOptionsAdapter2.OptionState.SELECTED_OUT_OF_STOCK -> TextViewCompat.setTextAppearance(
                textView,
                selectedOutOfStockResId ?: selectedStateResId,
            )
        }
    }
}
