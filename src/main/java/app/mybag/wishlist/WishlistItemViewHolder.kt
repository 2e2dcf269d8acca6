/*
 * Binds one saved-for-later product card in a RecyclerView: prices, size and color text, name,
 * brand icon, image, a favorite toggle and a nested list of product notifications. The click
 * listeners are set once in init and read productItem only when clicked, so bind must have run
 * first. Each bind replaces the favorite listener with one holding its own toggle state. That
 * state is mirrored in currentFavorite so the image long-press dialog sees the latest toggled
 * value.
 */
package app.mybag.wishlist

import android.graphics.Paint

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.bag.adapter.ProductNotificationAdapter

import com.valvirex.velmedex.databinding.ItemWishlistSavedForLaterNorthStarBinding
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.FavoritePropertiesWishlist
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarProductCardItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductTotalPrice
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel.MyBagUIProductItem
import com.valvirex.mobile.gap.R

import app.core.Brand
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.core.util.setDebounceLongClickListener
import app.extensions.loadFitCenter
import app.imagedialog.showMyBagImageDialog
import app.ui.BrandConfig

/**
 * onItemClick is nullable and invoked with a safe call, so passing null makes taps on the root and
 * d do nothing.
 */
class WishlistItemViewHolder(
    private val binding: ItemWishlistSavedForLaterNorthStarBinding,
    private var onItemClick: ((MyBagUIProductItem) -> Unit)?,
    private val onMoveToBagClick: (MyBagUIProductItem) -> Unit,
    private val onDeleteItemClick: (MyBagUIProductItem, Boolean) -> Unit,
    private val onUpdateFavoritesFromWishlistClick: (FavoritePropertiesWishlist) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only in bind; a click handled before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var productItem: MyBagShippingNorthStarProductCardItem
    private lateinit var notificationsAdapter: ProductNotificationAdapter

    /**
     * Ensures only the first non-null decoration is ever added to f; decorations from later binds
     * are ignored, so repeated binds don't stack spacing.
     */
    private var decorationAdded: Boolean = false

    /**
     * Written by bindImage and by the favorite toggle, and read when the long-press dialog opens,
     * so the dialog reflects a toggle made after bind.
     */
    private var currentFavorite: Boolean = false

    init {
        setupViews()

        binding.root.setDebounceClickListener { onItemClick?.invoke(productItem) }
        binding.d.setDebounceClickListener { onItemClick?.invoke(productItem) }
        binding.e.setDebounceClickListener { onMoveToBagClick(productItem) }
        // Always passes false as the second argument to the delete callback.
        binding.g.setDebounceClickListener { onDeleteItemClick(productItem, false) }
    }

    private fun bindImage(imageUrl: String?, productId: String, isFavorite: Boolean) {
        currentFavorite = isFavorite
        // A recycled holder would otherwise keep the previous product's image and long-press
        // dialog.
        if (imageUrl == null) {
            binding.d.setImageDrawable(null)
            binding.d.setOnLongClickListener(null)
        }
        imageUrl?.let { url ->
            binding.d.loadFitCenter(
                url = url,
                cornerRadius = if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
                    R.dimen.featured_product_carousel_image_radius
                } else {
                    null
                },
            )

            binding.d.setDebounceLongClickListener {
                // The dialog's callback clicks b, so a favorite change made in the dialog runs the
                // same toggle listener that bind installed.
                binding.root.context.showMyBagImageDialog(
                    url,
                    productId,
                    currentFavorite,
                ) { binding.b.performClick() }
            }
        }
    }

    private fun bindNotifications(productNotifications: ProductNotifications?) {
        // The decoration is only added when the notifications object and its decoration are both
        // non-null.
        productNotifications?.itemDecoration?.let { decoration ->
            if (!decorationAdded) {
                binding.f.addItemDecoration(decoration)
                decorationAdded = true
            }
        }

        // A null notifications object submits null rather than skipping the call, so the previous
        // product's notifications are not left in place.
        notificationsAdapter.submitList(productNotifications?.productNotificationItems)
    }

    private fun bindStrikethroughPrice(priceStrikethrough: String?) {
        binding.i.apply {
            if (priceStrikethrough != null) {
                text = priceStrikethrough
                makeVisible()
            } else {
                // Uses gone rather than invisible, so no space is reserved when there is no
                // strikethrough price.
                makeGone()
            }
        }
    }

    private fun bindTotalPrice(productTotalPrice: ProductTotalPrice) {
        binding.j.apply {
            text = productTotalPrice.formattedPrice
            setTextColor(productTotalPrice.color)
        }
    }

    private fun buildFavoriteProperties(isFav: Boolean, outOfStockKey: Boolean) =
        FavoritePropertiesWishlist(
            productItem.productId,
            isFav,
            productItem.productName,
            productItem.imageUrl,
            productItem.productPriceStrikethrough,
            productItem.productPriceNormal,
            productItem.brand,
            outOfStockKey,
            productItem.styleId,
        )

    // Favorite entries carry the product id after their last dash.
    private fun isFavoriteItem(
        productItem: MyBagShippingNorthStarProductCardItem,
        favoritesItems: List<String?>,
    ): Boolean {
        // Compares the text after the last dash: with productId "123", "abc-123" matches, and so
        // does "123" with no dash, since the whole string is kept. Null entries never match.
        return favoritesItems.any {
            it?.substringAfterLast("-") == productItem.productId
        }
    }

    private fun setupViews() {
        binding.i.apply {
            // ORs in the flag so existing paint flags are kept; done once here because every later
            // bind reuses this view.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        notificationsAdapter = ProductNotificationAdapter()
        binding.f.adapter = notificationsAdapter
    }

    fun bind(
        item: MyBagShippingNorthStarProductCardItem,
        favoritesItems: List<String?>,
    ) {
        productItem = item

        bindTotalPrice(item.productTotalPrice)
        bindStrikethroughPrice(item.productPriceStrikethrough)

        binding.h.text = item.sizeAndColorText
        binding.k.text = item.name
        binding.c.isVisible = item.brandIcon != null

        // True if any notification item is out of stock; missing notifications count as false. The
        // same value hides e and is sent with favorite updates.
        val outOfStockKey = item.productNotifications?.productNotificationItems?.any { it.isOutOfStock } ?: false
        binding.e.isGone = outOfStockKey

        item.brandIcon?.let { binding.c.setImageResource(it) }

        // A local var captured by the listener below, so each bind starts from the list state and
        // each click flips it from there.
        var isFavorite = isFavoriteItem(productItem, favoritesItems)

        if (isFavorite) {
            binding.b.setImageResource(R.drawable.ic_favorite_selected)
        } else {
            binding.b.setImageResource(R.drawable.ic_favorite_unselected)
        }

        val imageUrl = productItem.imageUrl
        bindImage(imageUrl, productItem.productId, isFavorite)

        // Replaced on every bind so the closure holds the current product's state and
        // outOfStockKey.
        binding.b.setDebounceClickListener {
            isFavorite = !isFavorite
            currentFavorite = isFavorite

            if (isFavorite) {
                binding.b.setImageResource(R.drawable.ic_favorite_selected)
            } else {
                binding.b.setImageResource(R.drawable.ic_favorite_unselected)
            }

            val favoritePropertiesWishlist = buildFavoriteProperties(isFavorite, outOfStockKey)

            // Receives the state after the flip, for example false when an already-favorite item
            // is clicked.
            onUpdateFavoritesFromWishlistClick(favoritePropertiesWishlist)
        }

        bindNotifications(item.productNotifications)
    }

}
