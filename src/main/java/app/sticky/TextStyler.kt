/*
 * Sets a TextView's text appearance from an option state, with one style for each pair of
 * availability and selection and no fallback between them.
 */
package app.sticky

import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.colorpicker.ProductOptionsAdapter2

class TextStyler {
    /**
     * The parameters list selected before unselected, unlike the state names, so NORMAL takes
     * availableUnselectedResId and OUT_OF_STOCK takes unavailableUnselectedResId.
     */
    fun applyState(
        textView: TextView,
        state: ProductOptionsAdapter2.OptionState,
        availableSelectedResId: Int,
        availableUnselectedResId: Int,
        unavailableSelectedResId: Int,
        unavailableUnselectedResId: Int
    ) {
        when (state) {
            ProductOptionsAdapter2.OptionState.NORMAL -> TextViewCompat.setTextAppearance(
                textView,
                availableUnselectedResId
            )

            ProductOptionsAdapter2.OptionState.OUT_OF_STOCK -> TextViewCompat.setTextAppearance(
                textView,
                unavailableUnselectedResId
            )

            ProductOptionsAdapter2.OptionState.SELECTED -> TextViewCompat.setTextAppearance(
                textView,
                availableSelectedResId
            )

            // Unlike DefaultTextStyleApplier, this state needs its own style id.
            ProductOptionsAdapter2.OptionState.SELECTED_OUT_OF_STOCK -> TextViewCompat.setTextAppearance(
                textView,
                unavailableSelectedResId
            )
        }
    }
}
