/*
 * Binds one bag product card item into a card layout and forwards taps on it to callbacks supplied
 * by the owner. The constructor configures the price views, creates the notifications adapter and
 * attaches every click listener once. bind then stores the item and fills or hides each view.
 * Listeners read the item field at click time, so when the holder is recycled they act on the most
 * recently bound item.
 */
package app.mybag.productcard

import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.ProductNotificationAdapter
import com.valvirex.velmedex.databinding.ItemNorthStarProductCardBinding
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R
import app.core.Brand
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.scaleTextSize
import app.extensions.loadTransformedWithCallbacks
import app.ui.BrandConfig

class NorthStarProductCardViewHolder(
    private val binding: ItemNorthStarProductCardBinding,
    private val onProductCardPopUpMenuClick: (
        anchor: View,
        item: MyBagUIModel.MyBagShippingNorthStarProductCardItem,
        menuOptions: List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>,
    ) -> Unit,
    private val onSavingClick: (anchor: View, savingDetailsHtml: String) -> Unit,
    private val onItemQtyClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onPromoCodesClick: (() -> Unit)?,
    private val onProductClick: ((MyBagUIModel.MyBagUIProductItem) -> Unit)?,
    private val onInfoActionClicked: (() -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Belongs to the holder, not the item, so once one decoration is added, decorations carried by
     * later items bound to the same holder are ignored.
     */
    private var itemDecorationAdded: Boolean = false

    /**
     * Set only in bind; a click arriving before the first bind would throw
     * UninitializedPropertyAccessException, because the listeners read this field.
     */
    private lateinit var item: MyBagUIModel.MyBagShippingNorthStarProductCardItem
    private lateinit var notificationsAdapter: ProductNotificationAdapter

    init {
        // setupViews runs first because it creates notificationsAdapter, which bind later submits
        // to.
        setupViews()
        setClickListeners()
    }

    fun bind(item: MyBagUIModel.MyBagShippingNorthStarProductCardItem) {
        this.item = item

        // Brand logo visibility
        binding.ivBrandLogo.isVisible = item.brandIcon != null
        // Visibility comes from the same null check, so a gone logo may still hold a previous
        // item's image but is not shown.
        item.brandIcon?.let { binding.ivBrandLogo.setImageResource(it) }

        // Quantity text
        binding.tvProductCount.text = item.quantityText

        // Product name and size/color
        binding.tvProductName.text = item.productName
        binding.tvSizeAndColor.text = item.sizeAndColorText

        // Product image
        setProductImage(item.productImage)

        // Seller
        setSellerText(item.sellerText)

        // Applied promos
        setAppliedPromosText(item.appliedPromosText)

        // Prices
        setProductPriceNormal(item.productPriceNormal)
        // Both price setters hide their view only on null; an empty string leaves the view visible
        // with no text, unlike seller and promos, which also hide on blank.
        setProductPriceStrikethrough(item.productPriceStrikethrough)
        setSaving(item.saving)
        setProductTotalPrice(item.productTotalPrice)

        // Notifications
        setProductNotifications(item.productNotifications)
    }

    private fun setupViews() {
        // ORs the strike-through flag into the existing paint flags, so flags already set on the
        // text are kept.
        binding.tvPriceStrikethrough.paintFlags =
            binding.tvPriceStrikethrough.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvPriceStrikethrough.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size),
        )
        binding.tvPriceNormal.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size),
        )

        notificationsAdapter = ProductNotificationAdapter(onInfoActionClicked)
        binding.rvNotifications.adapter = notificationsAdapter
    }

    private fun setClickListeners() {
        // A tap anywhere on the card opens the product; optional callbacks that are null make the
        // tap do nothing.
        binding.root.setDebounceClickListener { onProductClick?.invoke(item) }

        binding.tvProductCount.setDebounceClickListener { onItemQtyClick?.invoke(item) }

        binding.tvAppliedPromosCount.setDebounceClickListener { onPromoCodesClick?.invoke() }

        binding.buttonThreeDots.setDebounceClickListener {
            // The menu options come from the bound item, and the three-dots button itself is
            // passed as the anchor view.
            onProductCardPopUpMenuClick(binding.buttonThreeDots, item, item.menuOptions)
        }

        // The saving view is clickable whenever visible, but taps are ignored when there is no
        // details HTML; orEmpty only satisfies the type, since the check has already ruled out
        // null.
        binding.tvSaving.setDebounceClickListener {
            if (hasSavingDetails()) {
                onSavingClick(binding.tvSaving, item.saving?.savingDetailsHtml.orEmpty())
            }
        }
    }

    // The saving is only clickable when its details HTML is non-blank
    private fun hasSavingDetails(): Boolean =
        !item.saving?.savingDetailsHtml.isNullOrBlank()

    private fun setProductImage(productImage: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductImage?) {
        // Clears the image when there is none, so a recycled holder does not keep showing the
        // previous product's picture.
        if (productImage == null) binding.ivProductImage.setImageDrawable(null)
        productImage?.let {
            binding.ivProductImage.loadTransformedWithCallbacks(
                url = it.url,
                cornerRadius = it.cornerRadius,
            )
        }
    }

    private fun setSellerText(sellerText: String?) {
        with(binding.tvSeller) {
            if (sellerText.isNullOrBlank()) {
                this.makeGone()
            } else {
                this.text = sellerText
                this.makeVisible()
            }
        }
    }

    private fun setProductPriceStrikethrough(priceStrikethrough: String?) {
        with(binding.tvPriceStrikethrough) {
            priceStrikethrough?.let {
                this.text = it
                this.makeVisible()
            } ?: this.makeGone()
        }
    }

    private fun setProductPriceNormal(productPriceNormal: String?) {
        with(binding.tvPriceNormal) {
            productPriceNormal?.let {
                this.text = it
                this.makeVisible()
            } ?: this.makeGone()
        }
    }

    private fun setAppliedPromosText(appliedPromosText: CharSequence?) {
        with(binding.tvAppliedPromosCount) {
            if (appliedPromosText.isNullOrBlank()) {
                this.makeGone()
            } else {
                this.text = appliedPromosText
                this.makeVisible()
            }
        }
    }

    private fun setSaving(saving: MyBagUIModel.MyBagShippingNorthStarProductCardItem.Saving?) {
        with(binding.tvSaving) {
            // Hidden when the savings text is null or blank, or whenever the default brand is the
            // one tested here, whatever the text; with any other brand and text such as "Save 5"
            // it is shown.
            if (saving?.savingsText.isNullOrBlank() || BrandConfig.getDefault().getBrand() == Brand.Athleta) {
                this.makeGone()
            } else {
                this.text = saving?.savingsText
                this.makeVisible()
            }
        }
    }

    private fun setProductTotalPrice(productTotalPrice: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductTotalPrice) {
        with(binding.tvTotalPrice) {
            // The total price has no hide path, and its text color comes from the item.
            this.text = productTotalPrice.formattedPrice
            this.setTextColor(productTotalPrice.color)
        }
    }

    private fun setProductNotifications(productNotifications: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications?) {
        // The item decoration is added only once, on the first non-null notifications
        if (productNotifications != null && !itemDecorationAdded) {
            binding.rvNotifications.addItemDecoration(productNotifications.itemDecoration)
            itemDecorationAdded = true
        }
        // Passes null when the item has no notifications; the decoration added earlier stays on
        // the list.
        notificationsAdapter.submitList(productNotifications?.productNotificationItems)
    }
}
