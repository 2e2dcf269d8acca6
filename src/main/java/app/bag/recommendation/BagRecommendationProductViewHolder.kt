/*
 * Renders one recommended product row in a bag recommendation list and turns taps on it into
 * callbacks. bindContents stores the row's model in contents and fills the image, price, marketing
 * flag, name and favorite button from it. The tap handlers set up once in init read that stored
 * model, so bindContents must run before any tap. A row or image tap reports the product id, the
 * default brand and the source carousel. A favorite tap flips the item's flag in place, asks the
 * adapter to redraw this row, then calls onFavoriteClick.
 */
package app.bag.recommendation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.RowCartProductRecommendationBinding
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.Price
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceSeparator
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceStyle
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.presentation.home.buy.bag.model.BagRecommendationUIModel
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.domain.Brand
import app.core.Brand as BrandType
import app.core.toModel
import app.imagedialog.showRecommendationImageDialog
import app.extensions.loadTransformedWithShimmer
import app.shell.AccessibilityDescriptions
import app.ui.BrandConfig
import app.core.util.LocaleProvider
import app.core.util.setDebounceClickListener
import app.core.util.setDebounceLongClickListener
import app.core.util.makeGone
import app.ui.forms.PriceFormatter
import app.price.buildStrikePrice
import marketing.formatMarketingFlag
import androidx.core.text.HtmlCompat
import java.util.Locale
import com.valvirex.velmedex.config.VelmedexConfig

class BagRecommendationProductViewHolder(
    private val binding: RowCartProductRecommendationBinding,
    private val onProductClick: (String, Brand, String) -> Unit,
    private val onFavoriteClick: (Item, String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Replaced on every bindContents call and read by all the tap handlers; reading it before the
     * first bind throws.
     */
    private lateinit var contents: BagRecommendationUIModel.BagRecommendationContentsUIModel
    /**
     * Looked up once, when the holder is built, not on each bind.
     */
    private val locale: Locale = LocaleProvider.getLocale()
    private val accessibilityFormatter = AccessibilityDescriptions()

    /**
     * Listeners are attached once per holder, not per bind, and act on whatever model contents
     * holds at tap time, so a recycled holder reports the product it shows now.
     */
    init {
        binding.root.setDebounceClickListener {
            onRootClick()
        }
        binding.imageProduct.setDebounceClickListener {
            onImageClick()
        }
        binding.buttonFavorite.setDebounceClickListener {
            onFavoriteToggle()
        }
    }

    /**
     * When originalPrice is present and differs, the current price is styled SALE and the original
     * becomes a STRIKE_THROUGH price joined by a SPACE separator; otherwise only a NORMAL current
     * price is set. Example: current "$20.00" with original "$25.00" gives a sale $20.00 and a
     * struck $25.00; with original null it gives a plain $20.00.
     */
    private fun createPriceRange(currentPrice: String, originalPrice: String?): PriceRange {
        val isPriceChanged = originalPrice?.let { originalPrice != currentPrice } ?: false
        val newCurrentPrice =
            Price(currentPrice, if (isPriceChanged) PriceStyle.SALE else PriceStyle.NORMAL)
        val previousPrice = originalPrice?.takeIf { isPriceChanged }?.let {
            Price(it, PriceStyle.STRIKE_THROUGH)
        }
        return PriceRange(
            newCurrentPrice,
            previousPrice,
            if (isPriceChanged) PriceSeparator.SPACE else null
        )
    }

    /**
     * Shared by the row and image taps, so both report the same three values.
     */
    private fun emitProductClick() {
        contents.let { model ->
            model.productItem.let { productItem ->
                onProductClick(
                    productItem.id,
                    toModel(BrandConfig.getDefault().getBrand()),
                    model.productSourceCarousel
                )
            }
        }
    }

    private fun onRootClick() {
        emitProductClick()
    }

    private fun onImageClick() {
        emitProductClick()
    }

    private fun onFavoriteToggle() {
        contents.let { model ->
            val item = model.productItem
            // An unknown favorite state counts as not a favorite, so the tap makes it one
            item.isFavorite = item.isFavorite != true
            // The redraw makes bindContents repaint the heart icon and its accessibility label
            // from the flipped flag before the callback runs.
            bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
            onFavoriteClick(item, model.productSourceCarousel)
        }
    }

    /**
     * Unlike onFavoriteToggle, this path flips no flag itself; it only redraws the row and reports
     * the item as it stands.
     */
    private fun onImageLongClick(model: BagRecommendationUIModel.BagRecommendationContentsUIModel) {
        model.productItem.let { item ->
            binding.root.context.showRecommendationImageDialog(
                item,
                onFavoriteClickProductRecommendations = { onActionCompleted(item, model) }
            )
        }
    }

    private fun onActionCompleted(
        item: Item,
        model: BagRecommendationUIModel.BagRecommendationContentsUIModel
    ) {
        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
        onFavoriteClick(item, model.productSourceCarousel)
    }

    /**
     * A favorite gets the already-added label; anything else gets the add label.
     */
    private fun getFavoriteDescription(isFavorite: Boolean) = itemView.context.getString(
        if (isFavorite) R.string.text_my_favorites_accessibility_added_to_favorites
        else R.string.text_my_favorites_accessibility_add_to_favorites
    )

    fun bindContents(emptyBagRecommendationContentsUIModel: BagRecommendationUIModel.BagRecommendationContentsUIModel) {
        contents = emptyBagRecommendationContentsUIModel
        val context = itemView.context

        binding.imageProduct.loadTransformedWithShimmer(
            url = VelmedexConfig.imageUrl(emptyBagRecommendationContentsUIModel.productItem.imageURL),
            shimmer = binding.shimmerImage,
            cornerRadius = R.dimen.featured_product_carousel_image_radius.takeIf {
                // Only GAP and OldNavy get the corner radius dimen; for any other brand takeIf
                // yields null.
                BrandConfig.getDefault().getBrand() == BrandType.GAP || BrandConfig.getDefault().getBrand() == BrandType.OldNavy
            }
        )
        binding.imageProduct.setDebounceLongClickListener(onClickAction = {
            onImageLongClick(model = emptyBagRecommendationContentsUIModel)
        })

        // Price
        val currentPrice = PriceFormatter.format(emptyBagRecommendationContentsUIModel.productItem.currentPrice)
        // Ends up null when missing, empty, or equal to the current price once formatted. Example:
        // original 20 and current 20 format alike, so no strike price appears and the description
        // gets null.
        val originalPrice = emptyBagRecommendationContentsUIModel.productItem.originalPrice
            .takeIf { !it.isNullOrEmpty() }
            ?.let { PriceFormatter.format(it.orEmpty()) }
            ?.takeIf { it != currentPrice }
        val priceRange = createPriceRange(currentPrice, originalPrice)

        binding.root.contentDescription =
            accessibilityFormatter.buildDescription(
                emptyBagRecommendationContentsUIModel.productItem.productName,
                originalPrice,
                currentPrice,
                context = context
            )

        if (emptyBagRecommendationContentsUIModel.isProductPriceVisible) {
            binding.textPrice.visibility = View.VISIBLE
            // A formatted current price of exactly "$0.00" leaves the price text blank.
            binding.textPrice.text =
                if (priceRange.current.value == "$0.00") "" else priceRange.buildStrikePrice(context)
        } else {
            binding.textPrice.makeGone()
        }

        // Marketing flag
        if (emptyBagRecommendationContentsUIModel.marketingFlag.isNotEmpty()) {
            binding.textMarketingFlag.visibility = View.VISIBLE
            binding.textMarketingFlag.text =
                emptyBagRecommendationContentsUIModel.marketingFlag.formatMarketingFlag(locale)
        } else {
            binding.textMarketingFlag.makeGone()
        }

        // Product Description
        val productName =
            emptyBagRecommendationContentsUIModel.productItem.productName.capitalize(
                locale
            )
        // The name is parsed as HTML, so tags or entities in productName show as formatting, not
        // literal text.
        binding.mTvPDescription.text = HtmlCompat.fromHtml(productName, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // The shimmer is shown and restarted on every bind; the image loader above was given the
        // same shimmer view.
        binding.shimmerImage.visibility = View.VISIBLE
        binding.shimmerImage.startShimmer()

        if (emptyBagRecommendationContentsUIModel.isFavoritesIconVisible) {
            binding.buttonFavorite.takeIf { it.visibility != View.VISIBLE
            }?.apply {
                visibility = View.VISIBLE
            }
            // A null favorite flag counts as unselected, as in onFavoriteToggle.
            val isSelected = emptyBagRecommendationContentsUIModel.productItem.isFavorite ?: false
            binding.buttonFavorite.setImageResource(
                if (isSelected) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected
            )
            binding.buttonFavorite.contentDescription = getFavoriteDescription(isSelected)
        } else {
            binding.buttonFavorite.takeIf { it.visibility == View.VISIBLE }?.apply {
                visibility = View.GONE
            }
        }
    }
}
