/*
 * Shows a product card's options as a popup column with one row per item, built once when the
 * popup is constructed. Construction registers a pause observer, calls attachToWindow from the
 * delegated PopupPositioner, then builds and measures the content, and show hands placement to the
 * same delegate. Every way the popup closes goes through the dismiss override, which unregisters
 * the observer first.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.productcard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvirex.velmedex.databinding.ItemNorthStarProductCardKebabPickUpMenuBinding
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.common.utils.extensions.setOnDebouncedClickListener
import com.valvirex.mobile.gap.R

class ProductCardPopupMenu(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val items: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>,
    private val callback: (ProductCardMenuOptionsUIMapper.ProductCardMenuOption) -> Unit
) : PopupWindow(context), PopupPositioner by PopupWindowHelper() {

    // Closes the popup as soon as the owner is paused
    private val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            dismiss()
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        attachToWindow()
        setUpContentViews()
    }

    private fun setUpContentViews() {
        // Rows stack in one wrap-sized column drawn on the shadow background; an empty items list
        // leaves the column with no rows.
        val container = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            background = AppCompatResources.getDrawable(context, R.drawable.md_ambient_shadow_z4_x2)
        }

        val inflater = LayoutInflater.from(container.context)
        items.forEachIndexed { index, item ->
            val menuItemBinding = ItemNorthStarProductCardKebabPickUpMenuBinding.inflate(
                inflater,
                null,
                false
            )

            menuItemBinding.textView.apply {
                setText(item.title)
                // The icon takes the third slot, to the right of the text; a zero in any other
                // slot means no drawable there.
                setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    item.iconRes,
                    0
                )
                isEnabled = item.isEnabled
                // Only enabled rows get a listener, so a disabled row ignores taps; the listener
                // reports the option first and closes the popup after.
                if (item.isEnabled) {
                    setOnDebouncedClickListener {
                        callback(items[index])
                        dismiss()
                    }
                }
                // The grey color depends only on the PickUpNotAvailable type, not on isEnabled, so
                // a disabled option of any other type keeps black text.
                val textColor = if (item is ProductCardMenuOptionsUIMapper.ProductCardMenuOption.PickUpNotAvailable) {
                    R.color.disable_state_text
                } else {
                    R.color.colorBlack
                }
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        textColor
                    )
                )
            }
            container.addView(menuItemBinding.root)
        }

        // UNSPECIFIED with size 0 lets the column take its natural size with no parent limits, so
        // its measured width and height are set before it becomes the content view.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        container.measure(widthMeasureSpec, heightMeasureSpec)

        contentView = container
    }

    /**
     * Row taps and the pause observer both close the popup through here, so the lifecycle stops
     * holding this popup whichever way it closes.
     */
    override fun dismiss() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        super.dismiss()
    }

    fun show(target: View, rootParent: ViewGroup) = showAtTarget(target, rootParent)
}
