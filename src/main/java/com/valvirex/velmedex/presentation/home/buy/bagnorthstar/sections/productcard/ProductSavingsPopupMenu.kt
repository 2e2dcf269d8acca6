/*
 * Shows a savings tooltip with description as its only text, inflated from a layout that has an
 * arrow at its top and another at its bottom. Like the product card menu, it registers a pause
 * observer, calls attachToWindow and measures its content while being constructed, and show places
 * it through the delegated PopupPositioner. The binding lives from construction until dismiss, and
 * getBinding throws once it is null.
 */
package com.valvirex.velmedex.presentation.home.buy.bagnorthstar.sections.productcard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvirex.velmedex.databinding.ItemNorthStarProductCardTooltipBinding

class ProductSavingsPopupMenu(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val description: CharSequence
) : PopupWindow(context), PopupPositioner by PopupWindowHelper() {

    // Closes the popup as soon as the owner is paused
    private val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            dismiss()
        }
    }
    private var binding: ItemNorthStarProductCardTooltipBinding? = null

    init {
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        attachToWindow()
        setUpContentViews()
    }

    private fun setUpContentViews() {
        binding = ItemNorthStarProductCardTooltipBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        val container = getBinding().root

        getBinding().descriptionText.text = description

        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        container.measure(widthMeasureSpec, heightMeasureSpec)

        contentView = container
    }

    override fun dismiss() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        // Clearing the binding drops the reference to the inflated views, and any getBinding call
        // after this fails with a NullPointerException.
        binding = null
        super.dismiss()
    }

    /**
     * The lambda gets placement data from showAtTarget: BelowTarget hides the top arrow,
     * AboveTarget hides the bottom arrow, and any other side leaves both arrows visible.
     */
    fun show(target: View, rootParent: ViewGroup) = showAtTarget(target, rootParent) {
        when (it.anchorSide) {
            PopupWindowHelper.AnchorSide.BelowTarget -> getBinding().topArrow.visibility = View.GONE
            PopupWindowHelper.AnchorSide.AboveTarget -> getBinding().bottomArrow.visibility = View.GONE
            else -> Unit
        }
    }

    private fun getBinding(): ItemNorthStarProductCardTooltipBinding = binding!!
}
