package popup

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Utility for displaying a popup relative to a target view.
 */
interface PopupPresenter {

    /** Shows this popup above or below [target]. */
    fun PopupWindow.showPopup(
        target: View,
        rootParent: ViewGroup,
        beforeShowListener: ((popupPosition: PopupPositioner.PopupPosition) -> Unit)? = null
    )
}
