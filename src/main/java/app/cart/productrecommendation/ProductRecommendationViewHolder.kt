/*
 * Fills one cart product recommendation row from a ProductRecommendationContentsUiModel: the image
 * behind a shimmer, the price with an optional struck-through original, the capitalized name, and
 * the favorite button. bindContents stores the model in a lateinit field and then runs each bind
 * step, and every step reads the model from that field. The click listeners are set once at
 * construction and read the same field when they fire, so each one acts on whatever model was
 * bound last. A tap on the row or the image reports the item, the default brand and the source
 * carousel. A tap on the favorite button flips the item's flag, redraws the row and reports the
 * item.
 */
package app.cart.productrecommendation

import android.content.Context
import android.view.View
import app.core.Brand
import app.core.util.LocaleProvider
import app.core.util.makeGone
import app.core.util.setDebounceClickListener
import app.core.util.setDebounceLongClickListener
import app.core.util.loadImageWithShimmer
import app.imagedialog.showRecommendationImageDialog
import app.price.buildStrikePrice
import app.shell.AccessibilityDescriptions
import app.ui.BrandConfig
import app.ui.forms.PriceFormatter
import com.valvirex.velmedex.databinding.RowCartProductRecommendationBinding
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.Price
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceSeparator
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceStyle
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.presentation.home.shared.model.ProductRecommendationUiModel
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig

/**
 * When onFavoriteClick is null, a favorite tap still flips the flag and redraws the row, but
 * nothing is reported.
 */
class ProductRecommendationViewHolder(
    private val binding: RowCartProductRecommendationBinding,
    private val onProductClick: (Item, Brand, String) -> Unit,
    private val onFavoriteClick: ((Item, String) -> Unit)?,
) : FavoriteViewHolder(binding.root) {
    /**
     * This is set only by bindContents, so reading it earlier, even from a click, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recommendationContentsUIModel: ProductRecommendationUiModel.ProductRecommendationContentsUiModel
    /**
     * The locale is read once when the holder is created and is used only to capitalize product
     * names.
     */
    private val locale = LocaleProvider.getLocale()
    private val contentDescriptionBuilder = AccessibilityDescriptions()

    init {
        // These listeners are not set again on rebind, because each one reads the current model
        // only when it fires.
        bindClickListeners()
    }

    private fun notifyProductClick() {
        val productItem = recommendationContentsUIModel.productRecommendationItem
        val productSourceCarousel = recommendationContentsUIModel.productSourceCarousel
        // The brand always comes from the default BrandConfig, not from the item.
        onProductClick(productItem, BrandConfig.getDefault().getBrand(), productSourceCarousel)
    }

    private fun bindClickListeners() {
        binding.root.setDebounceClickListener { onRootClick() }
        binding.imageProduct.setDebounceClickListener { onImageClick() }
        binding.buttonFavorite.setDebounceClickListener { toggleFavorite() }
    }

    private fun onRootClick() = notifyProductClick()

    private fun onImageClick() = notifyProductClick()

    private fun toggleFavorite() {
        val item = recommendationContentsUIModel.productRecommendationItem
        // The item is changed in place and a null flag becomes true. Rebinding then redraws the icon
        // from the new value before the callback gets the item.
        item.isFavorite = item.isFavorite != true
        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
        onFavoriteClick?.invoke(item, recommendationContentsUIModel.productSourceCarousel)
    }

    /**
     * Visibility is written only when it changes, and the icon and description are refreshed only
     * while the button is shown.
     */
    private fun updateFavoriteIcon() {
        with(binding.buttonFavorite) {
            if (recommendationContentsUIModel.isFavoritesIconVisible) {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                }
                val isFavorite = recommendationContentsUIModel.productRecommendationItem.isFavorite == true
                val iconId = getFavoriteIcon(isFavorite)
                setImageResource(iconId)
                contentDescription = getFavoriteContentDescription(isFavorite)
            } else {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }
    }

    private fun bindPrice(context: Context) {
        val item = recommendationContentsUIModel.productRecommendationItem
        val currentProductPrice = PriceFormatter.format(item.currentPrice)
        // An empty original price, or one that formats to the same text as the current price,
        // becomes null, so no strike-through is drawn.
        val originalProductPrice = item.originalPrice
            .takeIf { it.isNotEmpty() }
            ?.let { PriceFormatter.format(it) }
            ?.takeIf { it != currentProductPrice }
        val priceRange = buildPriceRange(currentProductPrice, originalProductPrice)
        val itemName = item.productName
        // The accessibility description is set even when the price text is hidden.
        binding.root.contentDescription = contentDescriptionBuilder.buildDescription(
            productName = itemName,
            originalPrice = originalProductPrice,
            salePrice = currentProductPrice,
            context = context
        )
        if (recommendationContentsUIModel.isProductPriceVisible) {
            binding.textPrice.visibility = View.VISIBLE
            binding.textPrice.text =
                if (priceRange.current.value == "$0.00") {
                    ""
                } else {
                    priceRange.buildStrikePrice(context)
                }
        } else {
            binding.textPrice.makeGone()
        }
    }

    private fun bindProductName() {
        // Only the first character is uppercased, using the stored locale, and an empty name stays
        // empty.
        binding.mTvPDescription.text = recommendationContentsUIModel.productRecommendationItem.productName
            .replaceFirstChar { if (it.isLowerCase()) it.uppercase(locale) else it.toString() }
    }

    private fun showShimmer() {
        binding.shimmerImage.apply {
            visibility = View.VISIBLE
            startShimmer()
        }
    }

    private fun buildPriceRange(currentPrice: String, originalPrice: String?): PriceRange {
        // Example: current "$10.00" with original "$15.00" gives a SALE current price, a
        // STRIKE_THROUGH original and a SPACE separator. A null original gives a NORMAL current
        // price with no original and no separator.
        val isReducedPrice = originalPrice != null && currentPrice != originalPrice
        val current =
            Price(
                value = currentPrice,
                style = if (isReducedPrice) {
                    PriceStyle.SALE
                } else {
                    PriceStyle.NORMAL
                }
            )
        val original =
            if (isReducedPrice) {
                originalPrice?.let { Price(it, PriceStyle.STRIKE_THROUGH) }
            } else {
                null
            }
        val separator = if (isReducedPrice) PriceSeparator.SPACE else null
        return PriceRange(current, original, separator)
    }

    private fun loadImage() {
        val imageUrl = VelmedexConfig.imageUrl(recommendationContentsUIModel.productRecommendationItem.imageURL)
        loadImageWithShimmer(
            binding.imageProduct,
            imageUrl,
            binding.shimmerImage,
            when (BrandConfig.getDefault().getBrand()) {
                Brand.GAP, Brand.OldNavy -> R.dimen.featured_product_carousel_image_radius
                else -> null
            }
        )
        // This listener is set again on every bind and replaces the previous one.
        binding.imageProduct.setDebounceLongClickListener {
            navigateToProductPage()
        }
    }

    /**
     * A long press opens the recommendation image dialog for the item, and closing it calls
     * onReturnFromProduct.
     */
    private fun navigateToProductPage() {
        val item = recommendationContentsUIModel.productRecommendationItem
        binding.root.context.showRecommendationImageDialog(item) { onReturnFromProduct(item) }
    }

    /**
     * The row is redrawn and the item is reported through the favorite callback, but the flag is
     * not flipped here.
     */
    private fun onReturnFromProduct(item: Item) {
        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
        onFavoriteClick?.invoke(item, recommendationContentsUIModel.productSourceCarousel)
    }

    fun bindContents(recommendationContentsUIModel: ProductRecommendationUiModel.ProductRecommendationContentsUiModel) {
        // The model must be stored first, since every step below reads it.
        this.recommendationContentsUIModel = recommendationContentsUIModel
        with(itemView) {
            // The shimmer is shown before loadImage, which receives the shimmer view.
            showShimmer()
            loadImage()
            bindPrice(context)
            bindProductName()
            updateFavoriteIcon()
        }
    }
}
