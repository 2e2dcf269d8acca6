/*
 * Binds out-of-stock product cards in the bag, plus a section holder that lists such cards in a
 * nested list. The card holder styles its price and save-for-later views and sets its click
 * listeners once, in init. Each bind stores the item, fills the views and adjusts the layout
 * constraints. The click listeners read the stored item, so bind must run before any click. The
 * section holder passes its four callbacks to a nested card adapter and forwards the section's
 * items to it.
 */
package app.bag.view

import android.graphics.Paint
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.ProductNotificationAdapter
import app.bag.adapter.ShippingNorthStarProductCardAdapter
import app.core.Brand
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.scaleTextSize
import app.extensions.loadTransformedWithCallbacks
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemNorthStarOutOfStockBinding
import com.valvirex.velmedex.databinding.ItemNorthStarOutOfStockSectionBinding
import com.valvirex.velmedex.presentation.home.buy.bagnorthstar.mapper.ProductCardMenuOptionsUIMapper
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R

class NorthStarOutOfStockViewHolder(
    private val binding: ItemNorthStarOutOfStockBinding,
    private val onProductCardPopUpMenuClick: (view: View, MyBagUIModel.MyBagShippingNorthStarProductCardItem, List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>) -> Unit,
    private val onProductClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onShopSimilarClick: (MyBagUIModel.MyBagShippingNorthStarProductCardItem) -> Unit,
    private val onSaveForLaterClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind and read when a click happens, so each callback gets the most recently bound
     * item; a click before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var item: MyBagUIModel.MyBagShippingNorthStarProductCardItem
    private lateinit var notificationsAdapter: ProductNotificationAdapter
    /**
     * Guards addItemDecoration so a recycled holder adds a decoration only once; the first
     * non-null item's decoration then stays for every later item.
     */
    private var decorationAdded = false

    /**
     * setupPriceViews must run first because it creates notificationsAdapter, which
     * bindNotifications relies on.
     */
    init {
        setupPriceViews()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        with(binding) {
            // The card item is passed where a MyBagUIProductItem is expected, so the same callback
            // serves the card and save-for-later clicks.
            root.setDebounceClickListener {
                onProductClick(item)
            }
            buttonThreeDots.setDebounceClickListener {
                // The three-dots button itself is passed as the view, together with the menu
                // options carried by the item.
                onProductCardPopUpMenuClick(buttonThreeDots, item, item.menuOptions)
            }
            btnShopSimilar.setDebounceClickListener {
                onShopSimilarClick(item)
            }
            textSaveForLater.setDebounceClickListener {
                onSaveForLaterClick(item)
            }
        }
    }

    private fun setupPriceViews() {
        with(binding) {
            tvPriceStrikethrough.apply {
                // The flag is OR-ed in so the view's existing paint flags are kept.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // Both price views are scaled from the same xxs dimension, so they stay the same size.
            tvPriceStrikethrough.scaleTextSize(
                root.context.resources.getDimension(R.dimen.xxs_text_size)
            )
            tvPriceNormal.scaleTextSize(
                root.context.resources.getDimension(R.dimen.xxs_text_size)
            )
        }
        notificationsAdapter = ProductNotificationAdapter()
        binding.rvProductNotifications.adapter = notificationsAdapter
        // The brand comes from BrandConfig's default, not from the bound item, and is applied only
        // once per holder.
        applyBrandStyle(BrandConfig.getDefault().getBrand())
    }

    private fun bindProductImage(productImage: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductImage?) {
        // The image is cleared when the item has none, so a recycled holder does not show the
        // previous item's image.
        if (productImage == null) binding.ivProductImage.setImageDrawable(null)
        productImage?.let {
            binding.ivProductImage.loadTransformedWithCallbacks(it.url, cornerRadius = it.cornerRadius)
        }
    }

    private fun bindNotifications(productNotifications: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications?) {
        if (productNotifications != null && !decorationAdded) {
            binding.rvProductNotifications.addItemDecoration(productNotifications.itemDecoration)
            decorationAdded = true
        }
        // A null notifications value submits a null list, which empties the nested list.
        notificationsAdapter.submitList(productNotifications?.productNotificationItems)
    }

    private fun bindPriceStrikethrough(priceStrikethrough: String?) {
        with(binding.tvPriceStrikethrough) {
            if (priceStrikethrough != null) {
                text = priceStrikethrough
                makeVisible()
            } else makeGone()
        }
    }

    private fun applyBrandStyle(currentBrand: Brand) {
        // Underline the save-for-later text for every brand except Old Navy
        if (currentBrand != Brand.OldNavy) {
            // Because this runs only from init, the underline flag is added once and is never
            // removed by a rebind.
            binding.textSaveForLater.paintFlags = binding.textSaveForLater.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    private fun bindSellerText(sellerText: String?) {
        val sellerTextView = binding.tvSellerText

        // Both null and whitespace-only seller text hide the view.
        if (!sellerText.isNullOrBlank()) {
            sellerTextView.text = sellerText
            sellerTextView.makeVisible()
        } else {
            sellerTextView.makeGone()
        }
    }

    /**
     * Clones the root's current constraints and changes only the save-for-later view. For the
     * current brand it shows Shop Similar, pads the text by 12x on the sides and 8x on top and
     * bottom, and aligns its bottom with the button's bottom. Otherwise it hides the button, drops
     * the side padding and clears that bottom link.
     */
    private fun updateConstraints(isCurrentBrand: Boolean) {
        val constraintSet = ConstraintSet()

        // Convert dimensions to pixels for padding
        val adjustedPadding =
            binding.root.context.resources.getDimension(R.dimen.margin_8x).toInt()
        val horizontalPadding =
            binding.root.context.resources.getDimension(R.dimen.margin_12x).toInt()

        // Cloning the live layout keeps every other constraint as it is, so only the
        // save-for-later bottom link changes.
        constraintSet.clone(binding.root)

        if (isCurrentBrand) {
            binding.btnShopSimilar.makeVisible()
            binding.textSaveForLater.setPadding(
                horizontalPadding,
                adjustedPadding,
                horizontalPadding,
                adjustedPadding
            )
            constraintSet.connect(
                binding.textSaveForLater.id,
                ConstraintSet.BOTTOM,
                binding.btnShopSimilar.id,
                ConstraintSet.BOTTOM
            )
        } else {
            binding.btnShopSimilar.makeGone()
            binding.textSaveForLater.setPadding(0, adjustedPadding, 0, adjustedPadding)
            constraintSet.clear(binding.textSaveForLater.id, ConstraintSet.BOTTOM)
        }

        // Without applyTo, the connect and clear calls above would not reach the layout.
        constraintSet.applyTo(binding.root)
    }


    private fun bindTotalPrice(productTotalPrice: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductTotalPrice) {
        with(binding.tvTotalPrice) {
            text = productTotalPrice.formattedPrice
            setTextColor(productTotalPrice.color)
        }
    }

    fun bind(item: MyBagUIModel.MyBagShippingNorthStarProductCardItem) {
        // Shop Similar and its padding and constraint layout are shown only when the item's brand
        // equals its currentBrand.
        val isCurrentBrand = (item.currentBrand == item.brand)
        this.item = item
        // When brandIcon is null the logo is hidden and its old image is left in place but not
        // shown.
        item.brandIcon.let { icon ->
            binding.ivBrandLogo.visibility = if (icon != null) View.VISIBLE else View.GONE
            if (icon != null) {
                binding.ivBrandLogo.setImageResource(icon)
            }
        }

        binding.tvProductName.text = item.productName
        binding.tvSizeAndColor.text = item.sizeAndColorText
        binding.btnShopSimilar.visibility = if (!isCurrentBrand) View.GONE else View.VISIBLE

        // Each helper also resets its view when the value is missing, so a recycled holder carries
        // no stale content.
        bindProductImage(item.productImage)
        bindSellerText(item.sellerText)
        bindPriceStrikethrough(item.productPriceStrikethrough)
        bindTotalPrice(item.productTotalPrice)
        updateConstraints(isCurrentBrand)
        bindNotifications(item.productNotifications)
    }
}

/**
 * Holds the out-of-stock section of the bag: a nested list of out-of-stock product cards.
 */
class NorthStarOutOfStockViewHolder2(
    binding: ItemNorthStarOutOfStockSectionBinding,
    private val onProductCardPopUpMenuClick: (View, MyBagUIModel.MyBagShippingNorthStarProductCardItem, List<ProductCardMenuOptionsUIMapper.ProductCardMenuOption>) -> Unit,
    private val onProductClick: (MyBagUIModel.MyBagUIProductItem) -> Unit,
    private val onShopSimilarClick: (MyBagUIModel.MyBagShippingNorthStarProductCardItem) -> Unit,
    private val onSaveForLaterClick: (MyBagUIModel.MyBagUIProductItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on first use, which happens in init, with the same callbacks the section holder
     * received.
     */
    private val adapter: ShippingNorthStarProductCardAdapter by lazy { createAdapter() }

    init {
        binding.recyclerView.setAdapter(adapter)
    }

    private fun createAdapter(): ShippingNorthStarProductCardAdapter =
        ShippingNorthStarProductCardAdapter(
            onProductCardPopUpMenuClick,
            onProductClick,
            onShopSimilarClick,
            onSaveForLaterClick
        )

    fun bind(item: MyBagUIModel.MyBagNorthStarOutOfStockItem) {
        // Replaces the whole nested list with the section's current items.
        adapter.submitList(item.items)
    }

}
