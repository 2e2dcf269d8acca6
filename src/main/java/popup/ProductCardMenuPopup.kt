/*
 * Shows a product card's kebab menu as a PopupWindow with one row per option. Construction runs in
 * a set order: it registers a lifecycle observer, applies PopupPositioner's window settings and
 * builds and measures the rows. showAt hands placement to the shared PopupPositioner, which reads
 * the measured height to place the menu above or below the target. A click on an enabled row
 * reports the option to the callback and dismisses. A pause of the owner also dismisses, and
 * dismiss unregisters the observer.
 */
package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemNorthStarProductCardKebabPickUpMenuBinding
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper.ProductCardMenuOption
import com.valvirex.mobile.gap.R

/**
 * Kebab menu popup listing the options of a product card.
 */
class ProductCardMenuPopup(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val items: List<ProductCardMenuOption>,
    private val callback: (ProductCardMenuOption) -> Unit
) : PopupWindow(context), PopupPresenter {

    /**
     * showPopup and configureWindow delegate to this instance.
     */
    private val popupPositioner = PopupPositioner()

    /**
     * Stops the menu from staying open over a paused screen. Because dismiss removes this
     * observer, it fires at most once.
     */
    private val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            dismiss()
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        configureWindow()
        // Must run during construction so that contentView exists and is measured before any
        // showAt call.
        buildMenu()
    }

    /**
     * Builds one row per option; only enabled options react to clicks.
     */
    private fun buildMenu() {
        val container = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            background = ContextCompat.getDrawable(context, R.drawable.md_ambient_shadow_z4_x2)
        }
        val inflater = LayoutInflater.from(container.context)
        // The index passed to onOptionClicked points back into this same items list.
        items.forEachIndexed { index, option ->
            val menuItem = ItemNorthStarProductCardKebabPickUpMenuBinding.inflate(inflater, null, false)
            val optionLabel = menuItem.optionText
            optionLabel.setText(option.titleRes)
            optionLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, option.iconRes, 0)
            optionLabel.isEnabled = option.isEnabled
            // Disabled rows get no click listener, so tapping them does nothing.
            if (option.isEnabled) {
                optionLabel.setDebounceClickListener { onOptionClicked(index) }
            }
            // The colour depends on the option type, not on isEnabled. PickUpNotAvailable gets the
            // disabled-text colour and every other option gets black.
            optionLabel.setTextColor(
                ContextCompat.getColor(
                    optionLabel.context,
                    when (option) {
                        is ProductCardMenuOptionsUIMapper.ProductCardMenuOption.PickUpNotAvailable -> R.color.disable_state_text
                        else -> R.color.colorBlack
                    }
                )
            )
            container.addView(menuItem.root)
        }
        // Measuring with UNSPECIFIED gives the full natural height of all rows. PopupPositioner
        // reads contentView.measuredHeight, which would be 0 if this step were skipped.
        container.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        contentView = container
    }

    private fun onOptionClicked(index: Int) {
        val option = items[index]
        // The callback runs before dismiss.
        callback(option)
        dismiss()
    }

    override fun PopupWindow.showPopup(
        target: View,
        rootParent: ViewGroup,
        beforeShowListener: ((PopupPositioner.PopupPosition) -> Unit)?
    ) {
        // Inside with(popupPositioner), the positioner's member extension is called with this
        // window as the receiver.
        with(popupPositioner) { this@showPopup.showPopup(target, rootParent, beforeShowListener) }
    }

    fun PopupWindow.configureWindow() {
        with(popupPositioner) { this@configureWindow.configureWindow() }
    }

    fun showAt(target: View, rootParent: ViewGroup) {
        // No beforeShowListener is passed because the menu has nothing to adjust for orientation.
        showPopup(target, rootParent)
    }

    override fun dismiss() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        super.dismiss()
    }
}
