/*
 * Binds one saved-for-later bag product card and forwards its taps to optional callbacks. Click
 * listeners are attached once in init and read boundItem, which bind replaces on every call, so a
 * tap before the first bind does nothing and a tap after rebinding reaches the current item. Every
 * bind helper sets both the shown and the hidden state of its views, because a recycled holder
 * keeps whatever the previous item left. The move-to-bag and delete callbacks always receive false
 * as their second argument.
 */
package app.mybag2

import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.loadTransformedWithCallbacks
import com.bumptech.glide.Glide
import com.valvirex.velmedex.databinding.ItemSaveForLaterBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.ProductNotificationItem
import com.valvirex.mobile.gap.R

class SaveForLaterViewHolder(
    private val binding: ItemSaveForLaterBinding,
    private val onLowStockInfoClick: (() -> Unit)?,
    private var onItemClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private var onMoveToBagClick: ((MyBagUIModel.MyBagUIProductItem, Boolean) -> Unit)?,
    private var onDeleteThisItemClick: ((MyBagUIModel.MyBagUIProductItem, Boolean) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Resolved from the root view's context the first time an out-of-stock message needs it, then
     * reused for the life of the holder.
     */
    private val errorColor by lazy { resolveErrorColor() }

    /**
     * Captured at construction, before any bind, so the layout's own colour list can be restored
     * after a recycled holder was painted in the error colour.
     */
    private val stockMessageColors = binding.tvStockMessage.textColors

    /**
     * Null until the first bind; the invoke helpers below skip their callback while it is null.
     */
    private var boundItem: MyBagUIModel.MyBagUIProductItem? = null

    init {
        with (binding) {
            // OR keeps the existing paint flags; setting this once is enough because the same view
            // is reused for every item.
            priceStrikethrough.paintFlags = priceStrikethrough.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            imgStockInfo.setDebounceClickListener { invokeLowStockInfoClick() }
            root.setDebounceClickListener { invokeItemClick() }
            moveToBagButton.setDebounceClickListener { invokeMoveToBagClick() }
            removeButton.setDebounceClickListener { invokeDeleteClick() }
        }
    }

    private fun resolveErrorColor() = ContextCompat.getColor(binding.root.context, R.color.red_error)

    private fun invokeLowStockInfoClick() {
        onLowStockInfoClick?.invoke()
    }

    private fun invokeItemClick() {
        boundItem?.let {
            onItemClick?.invoke(it)
        }
    }

    private fun invokeMoveToBagClick() {
        boundItem?.let {
            onMoveToBagClick?.invoke(it, false)
        }
    }

    private fun invokeDeleteClick() {
        boundItem?.let {
            onDeleteThisItemClick?.invoke(it, false)
        }
    }

    private fun bindStockMessage(productNotificationItems: List<ProductNotificationItem>) {
        // The first alert in list order wins, so a low-stock entry placed before an out-of-stock
        // one decides the message, colour and button.
        val stockAlertNotification = productNotificationItems.firstOrNull { it.isOutOfStock || it.isLowStock }

        if (stockAlertNotification != null) {
            with(binding) {
                tvStockMessage.apply {
                    text = stockAlertNotification.firstLine
                    // Out-of-stock text is drawn in the error colour, which is resolved once per
                    // holder; other stock text keeps the layout's colours.
                    if (stockAlertNotification.isOutOfStock) setTextColor(errorColor) else setTextColor(stockMessageColors)
                    makeVisible()
                }
                // The info icon appears only for a low-stock alert; an entry flagged both ways
                // shows the icon, the error colour and no move-to-bag button.
                imgStockInfo.isVisible = stockAlertNotification.isLowStock
                if (stockAlertNotification.isOutOfStock) moveToBagButton.makeGone() else moveToBagButton.makeVisible()
            }
        } else {
            // With no alert, all three views are reset, so a recycled card never keeps a previous
            // item's message or hidden button.
            with(binding) {
                tvStockMessage.makeGone()
                imgStockInfo.makeGone()
                moveToBagButton.makeVisible()
            }
        }
    }

    private fun bindTotalPrice(productTotalPrice: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductTotalPrice) {
        binding.totalPrice.apply {
            text = productTotalPrice.formattedPrice
            setTextColor(productTotalPrice.color)
        }
    }

    /**
     * Without an image, any pending Glide request is cleared so a load started for an earlier item
     * can't finish onto this recycled view, then the drawable is removed.
     */
    private fun bindProductImage(productImage: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductImage?) {
        if (productImage != null) {
            binding.ivProductImage.loadTransformedWithCallbacks(
                url = productImage.url,
                cornerRadius = productImage.cornerRadius
            )
        } else {
            Glide.with(binding.ivProductImage).clear(binding.ivProductImage)
            binding.ivProductImage.setImageDrawable(null)
        }
    }

    /**
     * A null price hides the strikethrough view instead of leaving the previous item's text.
     */
    private fun bindPriceStrikethrough(priceStrikethrough: String?) {
        with(binding.priceStrikethrough) {
            priceStrikethrough?.let {
                text = it
                makeVisible()
            } ?: makeGone()
        }
    }

    fun bind(item: MyBagUIModel.MyBagShippingNorthStarProductCardItem) {
        // Stored before the views are filled so every click from now on refers to this item.
        boundItem = item
        with(binding) {
            productName.text = item.productName
            // The logo view is hidden when there is no icon; otherwise the icon resource is set,
            // replacing a previous item's logo.
            ivBrandLogo.isVisible = item.brandIcon != null
            item.brandIcon?.let { ivBrandLogo.setImageResource(it) }
            sizeAndColor.text = item.sizeAndColorText
            bindProductImage(item.productImage)
            bindTotalPrice(item.productTotalPrice)
            bindPriceStrikethrough(item.productPriceStrikethrough)
            // Missing notifications count as an empty list, which takes the no-alert branch.
            bindStockMessage(item.productNotifications?.productNotificationItems.orEmpty())
        }
    }
}
