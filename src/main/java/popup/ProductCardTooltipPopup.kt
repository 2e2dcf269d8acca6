/*
 * Shows a tooltip with a description next to a target view, drawing an arrow on the side facing
 * the target. Construction registers a pause observer, applies PopupPositioner's window settings
 * and inflates and measures the tooltip layout. showAt asks the positioner to choose above or
 * below. Before the window appears, it hides the arrow that does not apply. The view binding lives
 * only until dismiss, which also unregisters the observer.
 */
package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvirex.velmedex.databinding.ItemNorthStarProductCardTooltipBinding
import popup.PopupPositioner.PopupOrientation
import popup.PopupPositioner.PopupPosition

/**
 * Tooltip popup that shows [description] next to a target view.
 */
class ProductCardTooltipPopup(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val description: CharSequence
) : PopupWindow(context), PopupPresenter {

    private val popupPositioner = PopupPositioner()

    private val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            dismiss()
        }
    }
    /**
     * Kept nullable so dismiss can release it. The non-null getter throws if used after dismiss.
     */
    private var _binding: ItemNorthStarProductCardTooltipBinding? = null
    private val binding: ItemNorthStarProductCardTooltipBinding
        get() = _binding!!

    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        configureWindow()
        inflateContent()
    }

    private fun inflateContent() {
        val popupBinding = ItemNorthStarProductCardTooltipBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        _binding = popupBinding
        val contentView: View = popupBinding.run { root }
        popupBinding.apply {
            descriptionText.text = description
        }
        // PopupPositioner reads this measured height. It is measured with both arrows present,
        // before either one is hidden.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // this. is needed because the local contentView shadows the PopupWindow property.
        this.contentView = contentView
    }

    /**
     * Below the target hides bottomArrow, and above the target hides topArrow. Visibility is only
     * ever set to GONE here, so the remaining arrow keeps whatever the layout sets.
     */
    private fun applyOrientation(popupPosition: PopupPosition) {
        when (popupPosition.orientation) {
            PopupOrientation.BelowTarget -> binding.bottomArrow.visibility = View.GONE
            PopupOrientation.AboveTarget -> binding.topArrow.visibility = View.GONE
        }
    }

    override fun PopupWindow.showPopup(
        target: View,
        rootParent: ViewGroup,
        beforeShowListener: ((PopupPosition) -> Unit)?
    ) {
        with(popupPositioner) { this@showPopup.showPopup(target, rootParent, beforeShowListener) }
    }

    fun PopupWindow.configureWindow() {
        with(popupPositioner) { this@configureWindow.configureWindow() }
    }

    fun showAt(target: View, rootParent: ViewGroup) {
        // The listener runs before showAsDropDown, so the arrow is settled before the tooltip
        // becomes visible.
        showPopup(target, rootParent) { positioner ->
            applyOrientation(positioner)
        }
    }

    override fun dismiss() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        // Dropping the binding means any later applyOrientation call fails in the binding getter.
        _binding = null
        super.dismiss()
    }
}
