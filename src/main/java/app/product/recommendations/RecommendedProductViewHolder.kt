/*
 * Binds a recommended Item into a product card with an image pager, favorite button, brand icon,
 * name, marketing badge and price, and hides the swatch and rating sections. Taps on the row or
 * the image pass the bound item to onItemClick. The favorite button flips the item's isFavorite,
 * redraws the row and reports the item to onFavoriteClick. bind stores the item first, since every
 * click handler reads it from the lateinit field, and the image adapter is built lazily on first
 * use with this holder as its image callback.
 */
package app.product.recommendations

import app.cart.productrecommendation.FavoriteViewHolder
import app.core.Brand
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.price.buildPriceRegularFirst
import app.ui.forms.formatPriceWithCurrencySymbol
import com.valvirex.velmedex.databinding.RowProductLightBinding
import com.valvirex.velmedex.domain.home.browse.search.model.ImagesModel
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.Price
import com.valvirex.velmedex.domain.home.shop.departments.cdp.model.PriceRange
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceSeparator
import com.valvirex.velmedex.domain.home.browse.shop.departments.cdp.model.PriceStyle
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter.AnimationProperty
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter.SectionUiModel
import java.util.Locale

class RecommendedProductViewHolder(
    private val binding: RowProductLightBinding,
    private val onItemClick: (Item) -> Unit,
    private val onFavoriteClick: (Item) -> Unit
) : FavoriteViewHolder(binding.root), AnimationProperty {

    private val imagesAdapter by lazy {
        SectionUiModel(binding.vpMainImage, null, this)
    }

    private lateinit var recommendedProduct: Item

    init {
        itemView.setDebounceClickListener {
            invokeItemClick()
        }

        binding.favoriteButton.setDebounceClickListener {
            toggleFavorite()
        }

        // The brand icon is made visible once here; bind only changes its image, never its
        // visibility.
        binding.imageProductBrand.makeVisible()
    }

    private fun invokeItemClick() = onItemClick(recommendedProduct)

    private fun toggleFavorite() {
        // isFavorite is nullable, and a null value is treated as not favorite, so this toggle
        // marks such an item as favorite.
        recommendedProduct.isFavorite = recommendedProduct.isFavorite != true

        // The flag is flipped before the redraw, so the rebind picks up the new icon and
        // description.
        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
        onFavoriteClick(recommendedProduct)
    }

    /**
     * The prefix is compared with each brand's short name lowercased with Locale.ROOT, so it must
     * already be lowercase to match; any other value, including an empty one, gets the else
     * branch's icon.
     */
    private fun resolveBrandIcon(brandPrefix: String): Int {
        return when (brandPrefix) {
            Brand.OldNavy.brandShortName.lowercase(Locale.ROOT) -> Brand.OldNavy.squareBrandIcon
            Brand.BananaRepublic.brandShortName.lowercase(Locale.ROOT) -> Brand.BananaRepublic.squareBrandIcon
            Brand.GAP.brandShortName.lowercase(Locale.ROOT) -> Brand.GAP.squareBrandIcon
            else -> Brand.Athleta.squareBrandIcon
        }
    }

    private fun buildPriceRange(currentPrice: String, originalPrice: String): PriceRange {
        // Discount is decided by comparing the two formatted strings. For example, "$35.00"
        // against "$50.00" gives a SALE current price, a struck-through original and a space
        // separator; equal strings give a NORMAL current price with no original price and no
        // separator.
        val isDiscounted = currentPrice != originalPrice

        val currentPriceStyle = if (isDiscounted) PriceStyle.SALE else PriceStyle.NORMAL
        val originalPriceStyle = PriceStyle.STRIKE_THROUGH

        return PriceRange(
            currentPrice = Price(currentPrice, currentPriceStyle),
            originalPrice = if (isDiscounted) Price(
                originalPrice,
                originalPriceStyle
            ) else null,
            separator = if (isDiscounted) PriceSeparator.SPACE else null
        )
    }

    override fun onImageChanged(image: ImagesModel) = Unit // Not implemented

    override fun onImageClicked(image: ImagesModel) {
        onItemClick(recommendedProduct)
    }

    fun bind(recommendedProduct: Item) {
        this.recommendedProduct = recommendedProduct

        // A single image is submitted, with the item's path prefixed by a fixed storefront host
        // and the first ImagesModel field left empty.
        imagesAdapter.submitImages(
            listOf(ImagesModel("", "https://www.storefront.example${recommendedProduct.imageURL}"))
        )

        // A null isFavorite counts as false here, which matches the toggle.
        binding.favoriteButton.setImageResource(getFavoriteIcon(recommendedProduct.isFavorite == true))
        binding.favoriteButton.contentDescription =
            getFavoriteContentDescription(recommendedProduct.isFavorite == true)

        binding.textProductName.text = recommendedProduct.productName
        binding.badgeMarketingFlag.text = recommendedProduct.marketingFlag
        binding.imageProductBrand.setImageResource(resolveBrandIcon(recommendedProduct.brandPrefix))

        val currentPrice = formatPriceWithCurrencySymbol(recommendedProduct.currentPrice)
        val originalPrice = formatPriceWithCurrencySymbol(recommendedProduct.originalPrice)

        binding.labelPrice.text = buildPriceRegularFirst(
            buildPriceRange(currentPrice, originalPrice),
            itemView.context,
            false
        )

        // These two sections are hidden on every bind, whatever the item holds.
        binding.recyclerViewColorSwatches.makeGone()
        binding.ratingSection.makeGone()
    }
}
