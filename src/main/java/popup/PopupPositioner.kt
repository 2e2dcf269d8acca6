package popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Computes whether a popup is shown above or below its target view.
 */
class PopupPositioner : PopupPresenter {

    enum class PopupOrientation {
        BelowTarget,
        AboveTarget
    }

    data class PopupPosition(val offset: Int, val orientation: PopupOrientation)

    private fun computePosition(
        target: View,
        rootParent: ViewGroup,
        measuredContentViewHeight: Int
    ): PopupPosition {
        val targetOffsetFromTop = target.getOffsetFromRoot(rootParent)
        val availableSpaceBelowTarget =
            rootParent.height - measuredContentViewHeight
        /**
         * Example: root height 1000 and content height 300 give 700. A target 400 from the top
         * gets offset 0 (BelowTarget). A target 750 from the top and 50 high gets offset -350
         * (AboveTarget).
         */
        return if (targetOffsetFromTop <= availableSpaceBelowTarget) {
            PopupPosition(offset = 0, orientation = PopupOrientation.BelowTarget)
        } else {
            PopupPosition(
                offset = -(measuredContentViewHeight + target.height),
                orientation = PopupOrientation.AboveTarget
            )
        }
    }

    /**
     * Sums the layout tops of this view and each ancestor up to rootParent. rootParent must be an
     * ancestor, or the cast fails. Scrolling and translation are not counted.
     */
    private fun View.getOffsetFromRoot(rootParent: ViewGroup): Int {
        var offset = top
        var container = parent as ViewGroup
        while (container != rootParent) {
            offset += container.top
            container = container.parent as ViewGroup
        }
        return offset
    }

    override fun PopupWindow.showPopup(
        target: View,
        rootParent: ViewGroup,
        beforeShowListener: ((PopupPosition) -> Unit)?
    ) {
        // The content view must already be measured, or the height is 0.
        val popupPosition = computePosition(target, rootParent, contentView.measuredHeight)
        // Called before showing, so the listener can change the content first.
        beforeShowListener?.invoke(popupPosition)
        showAsDropDown(target, 0, popupPosition.offset)
    }

    /** Makes the [PopupWindow] outside-touchable and focusable with a transparent background. */
    fun PopupWindow.configureWindow() {
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
