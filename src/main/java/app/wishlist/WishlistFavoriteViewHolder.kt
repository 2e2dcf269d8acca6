/*
 * Binds one wishlist product card and passes user actions to the callbacks it was built with.
 * Views and listeners are set up once in init. bind then fills the card and stores the item that
 * every click handler reads, so no handler may run before the first bind. Tapping the card or its
 * image reports the product id, brand and carousel name. The heart reports the product as no
 * longer a favorite and notifies removal of this row. The long-press menu's favorite action goes
 * through the same heart click. Because holders are reused, bind resets the price color each time
 * and adds the notification decoration only once per holder.
 */
package app.wishlist

import android.graphics.Paint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bag.adapter.ProductNotificationAdapter
import app.core.Brand
import app.core.util.capitalizeWords
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.core.util.setDebounceLongClickListener
import app.extensions.loadTransformedWithCallbacks
import app.imagedialog.showLongPressOptions
import app.ui.BrandConfig
import brand.ProductBrand
import com.valvirex.velmedex.databinding.ItemWishlistFavoritesNorthStarBinding
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R

class WishlistFavoriteViewHolder(
    private val binding: ItemWishlistFavoritesNorthStarBinding,
    private val onProductClick: (productId: String, brand: ProductBrand, carousel: String) -> Unit,
    private val onUpdateFavoritesFromWishlistClick: (MyBagUIModel.FavoritePropertiesWishlist) -> Unit,
    private val productSourceCarousel: String,
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var favoritesUiItem: FavoritesUiItemModel
    private lateinit var notificationsAdapter: ProductNotificationAdapter
    /**
     * Keeps a reused holder from stacking the same decoration on every rebind; only the first
     * non-null block's decoration is ever added.
     */
    private var itemDecorationAdded = false
    /**
     * Captured before any bind, so bindStrikethroughPrice can undo a custom price color left over
     * from an earlier item.
     */
    private val defaultPriceTextColors = binding.tvProductPrice.textColors

    init {
        setupViews()
        binding.root.setDebounceClickListener { onItemClick() }
        binding.ivProductImage.setDebounceClickListener { onImageClick() }
        binding.ivProductImage.setDebounceLongClickListener { onImageLongClick() }
        binding.buttonFavorite.setDebounceClickListener { onFavoriteToggled() }
    }

    private fun setupViews() {
        binding.tvProductPriceStrikethrough.apply {
            // OR-ing keeps the view's existing paint flags and adds strike-through.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        notificationsAdapter = ProductNotificationAdapter()
        binding.rvProductNotifications.adapter = notificationsAdapter
    }

    private fun onItemClick() {
        onProductClick(favoritesUiItem.id, favoritesUiItem.brand, productSourceCarousel)
    }

    private fun onImageClick() {
        onProductClick(favoritesUiItem.id, favoritesUiItem.brand, productSourceCarousel)
    }

    private fun onImageLongClick() {
        binding.root.context.showLongPressOptions(favoriteItemModel = favoritesUiItem, onFavoriteClick = {
            performFavoriteClick()
        })
    }

    private fun onFavoriteToggled() {
        // Always sends isFavorite false, since every card here starts as a favorite and the heart
        // only removes it.
        onUpdateFavoritesFromWishlistClick(buildFavoritePropertiesWishlist(false))
        bindingAdapter?.notifyItemRemoved(bindingAdapterPosition)
    }

    private fun buildFavoritePropertiesWishlist(isFavorite: Boolean) =
        MyBagUIModel.FavoritePropertiesWishlist(
            productId = favoritesUiItem.id,
            isFavorite = isFavorite,
            productTitle = favoritesUiItem.name,
            productImageUrl = favoritesUiItem.imageUrl,
            listPrice = favoritesUiItem.priceRange.regular?.value,
            salePrice = favoritesUiItem.priceRange.current.value,
            brand = favoritesUiItem.brand,
            outOfStock = favoritesUiItem.outOfStock,
        )

    private fun performFavoriteClick() {
        // Routes through the heart's own listener, so the long-press path runs exactly the same
        // toggle and removal as a direct tap.
        binding.buttonFavorite.performClick()
    }

    fun bind(item: WishlistFavoriteUIModel) {
        favoritesUiItem = item.item

        // A null result hides the brand logo below.
        val brandIconRes = brandIconFor(favoritesUiItem.brand.brandShortName)

        // Heart (always selected for wishlist items)
        binding.buttonFavorite.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_favorite_selected)
        }

        // Product name
        binding.tvProductName.text = favoritesUiItem.name

        // Brand icon
        binding.ivBrandLogo.apply {
            visibility = if (brandIconRes != null) View.VISIBLE else View.GONE
            brandIconRes?.let { setImageResource(it) }
        }

        // Color
        binding.tvProductColor.text = favoritesUiItem.color.lowercase().capitalizeWords()

        // Image
        loadProductImage(favoritesUiItem.imageUrl)

        // Price
        binding.tvProductPrice.text = favoritesUiItem.priceRange.current.value

        // Strike-through price
        bindStrikethroughPrice(
            priceStrikethrough = favoritesUiItem.priceRange.regular?.value,
            productTotalPriceColor = item.item.productTotalPriceColor
        )

        // Notifications recycler
        bindNotifications(item.productNotificationsWithItemDecoration)
    }

    private fun loadProductImage(url: String?) {
        url?.let {
            // Rounded corners apply only when the configured app brand is Old Navy; for other
            // brands the radius is null.
            binding.ivProductImage.loadTransformedWithCallbacks(
                imageUrl = it,
                roundedDimensRes = if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) R.dimen.featured_product_carousel_image_radius else null
            )
        }
    }

    private fun bindNotifications(productNotificationsWithItemDecoration: MyBagUIModel.MyBagShippingNorthStarProductCardItem.ProductNotifications?) {
        // The decoration comes from the first non-null block this holder sees and is kept for
        // later binds.
        if (productNotificationsWithItemDecoration != null && itemDecorationAdded.not()) {
            binding.rvProductNotifications.addItemDecoration(productNotificationsWithItemDecoration.itemDecoration)
            itemDecorationAdded = true
        }
        // A null block submits null, which clears the notifications shown for the previous item.
        notificationsAdapter.submitList(productNotificationsWithItemDecoration?.productNotificationItems)
    }

    private fun bindStrikethroughPrice(priceStrikethrough: String?, productTotalPriceColor: Int?) {
        // Reset first: an item with a regular price and a color, followed by one without a regular
        // price, would otherwise keep the first item's color.
        binding.tvProductPrice.setTextColor(defaultPriceTextColors)
        binding.tvProductPriceStrikethrough.apply {
            if (priceStrikethrough != null) {
                text = priceStrikethrough
                makeVisible()
                // The custom color applies only when a regular price is shown; an item with a
                // color but no regular price keeps the default color.
                productTotalPriceColor?.let {
                    binding.tvProductPrice.setTextColor(it)
                }
            } else {
                makeGone()
            }
        }
    }

    /**
     * Matches the short name against each of the four known brands; any other name yields null.
     */
    private fun brandIconFor(brandShortName: String): Int? = when (brandShortName) {
        Brand.OldNavy.brandShortName -> Brand.OldNavy.squareBrandIcon
        Brand.BananaRepublic.brandShortName -> Brand.BananaRepublic.squareBrandIcon
        Brand.GAP.brandShortName -> Brand.GAP.squareBrandIcon
        Brand.Athleta.brandShortName -> Brand.Athleta.squareBrandIcon
        else -> null
    }
}
