/*
 * Binds one product card in a recommendation carousel: image with shimmer, name, favorite toggle
 * and a price and rating styled per brand. bind stores the item in product, which the click
 * handlers and the price builders read later. Item taps report the adapter position through
 * onItemClick, and favorite taps flip product.isFavorite, ask the adapter to rebind this row and
 * pass the item to onFavoriteClicked. For Athleta, colors come from certonaATDerivationsMap
 * through keys built from certonaCarouselNumber, and certonaPriceRatingDisplayKey decides whether
 * price and rating are shown.
 */
package app.carousel

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.loadImageWithShimmer
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.core.util.setThrottledClickListener
import app.extensions.CaseStyle
import app.extensions.applyCaseType
import app.extensions.isHexColor
import app.imagedialog.showRecommendationImageDialog
import app.text.setLinkText
import app.ui.BrandConfig
import com.fullstory.FS
import com.valvirex.velmedex.databinding.ViewHolderFeaturedProductRecommendationsBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.config.VelmedexConfig

class ProductRecommendationViewHolder(
    binding: ViewHolderFeaturedProductRecommendationsBinding,
    private val imageCornerRadius: Int?,
    private val onItemClick: ((Int) -> Unit),
    private val onFavoriteClicked: ((Item) -> Unit)?,
    private val certonaATDerivationsMap: Map<String, String>,
    private val certonaCarouselNumber: String,
    private val certonaPriceRatingDisplayKey: String
) : RecyclerView.ViewHolder(binding.root) {

    private val containerLayout = binding.root
    private val productImage = binding.imgProductRecommendation
    private val productNameText = binding.txtProductRecommendationName
    private val productPriceText = binding.txtProductRecommendationPrice
    private val marketingFlagText = binding.txtMarketingFlag
    private val ratingCountText = binding.tvRatingCountProductRecommendation
    private val shimmerLayout = binding.shimmerImgProductRecommendation
    private val favoriteButton = binding.favoriteButton
    private val ratingBar = binding.ratingBarProductRecommendation
    /**
     * Assigned in bind; the click handlers read it, so a tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var product: Item

    init {
        itemView.setDebounceClickListener {
            onItemClick.invoke(bindingAdapterPosition)
        }

        // bind replaces this listener with one that opens the image dialog, so this one only
        // applies until the first bind.
        productImage.setDebounceClickListener {
            onItemClick.invoke(bindingAdapterPosition)
        }

        favoriteButton.setDebounceClickListener {
            // A null isFavorite counts as not a favorite, so tapping an item with no favorite state
            // makes it one.
            product.isFavorite = product.isFavorite != true
            // Rebinding the row redraws the heart icon and its content description from the
            // flipped isFavorite value.
            bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
            onFavoriteClicked?.invoke(product)
        }
    }

    private fun getFavoriteDrawableRes(isFavorite: Boolean): Int {
        return if (isFavorite) {
            R.drawable.ic_favorite_selected
        } else {
            R.drawable.ic_favorite_unselected
        }
    }

    private fun getFavoriteDescription(isFavorite: Boolean): String {
        return itemView.context.getString(
            if (isFavorite) {
                R.string.text_my_favorites_accessibility_added_to_favorites
            } else {
                R.string.text_my_favorites_accessibility_add_to_favorites
            }
        )
    }

    fun bind(recommendedItem: Item) {
        product = recommendedItem

        favoriteButton.makeVisible()
        // A null isFavorite is drawn and described as not a favorite, matching the toggle in the
        // click handler.
        favoriteButton.setImageResourceSafe(getFavoriteDrawableRes(product.isFavorite == true))
        favoriteButton.contentDescription = getFavoriteDescription(product.isFavorite == true)
        shimmerLayout.makeVisible()
        shimmerLayout.startShimmer()
        loadImageWithShimmer(
            productImage,
            VelmedexConfig.imageUrl(recommendedItem.imageURL),
            shimmerLayout,
            imageCornerRadius,
        )

        productImage.setThrottledClickListener {
            // The dialog callback reads product when it runs, not when the listener is set, so it
            // reports whichever item is bound to the holder at that time.
            itemView.context.showRecommendationImageDialog(recommendedItem, onFavoriteClickProductRecommendations = {
                bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
                onFavoriteClicked?.invoke(product)
            })
        }
        productNameText.setLinkText(recommendedItem.productName)

        // GAP and Old Navy share the dollar-prefixed price built by buildPriceSpannable. Athleta
        // builds its own price text. Other brands leave price, rating and flag as they were.
        when (BrandConfig.getDefault().getBrand()) {
            Brand.Athleta -> bindAthletaPrice(recommendedItem.rating)
            Brand.GAP -> bindPriceAndRating(buildPriceSpannable(), recommendedItem.rating)
            Brand.OldNavy -> bindOldNavyPrice(buildPriceSpannable(), recommendedItem.marketingFlag)
            else -> Unit
        }
    }

    private fun buildPriceSpannable(): SpannableString {
        // With currentPrice "19.99" and originalPrice "29.99", the text is "$19.99 $29.99". Red
        // covers 0 to 6 ("$19.99"), and the strikethrough runs from 7 to 13 ("$29.99").
        return if (product.currentPrice != product.originalPrice) {
            val priceSpannable = SpannableString("$${product.currentPrice} $${product.originalPrice}")
            val discountColorSpan = ForegroundColorSpan(
                ContextCompat.getColor(productPriceText.context, R.color.guardsman_red)
            )
            // Colors the "$" plus the current price
            priceSpannable.setSpan(discountColorSpan, 0, product.currentPrice.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val strikethroughSpan = StrikethroughSpan()
            // Strikes through the original price after the separating space
            priceSpannable.setSpan(
                strikethroughSpan, product.currentPrice.length + 2, priceSpannable.length, 0
            )
            priceSpannable
        } else {
            SpannableString("$${product.currentPrice}")
        }
    }

    private fun bindAthletaPrice(rating: String) {
        // With carousel number "2", the keys are "at_certona_app_component_2_text", "..._2_rating"
        // and "..._2_rating_price".
        val productTitleTextKey = buildCertonaKey(CERTONA_TEXT_KEY_WORD, certonaCarouselNumber)
        val ratingStarColorKey = buildCertonaKey(CERTONA_RATING_KEY_WORD, certonaCarouselNumber)
        val priceColorKey = buildCertonaKey(CERTONA_RATING_PRICE_KEY_WORD, certonaCarouselNumber)

        productNameText.setTextAppearance(R.style.TextAppearance_CertonaCarousel_ProductTitle_Text_AT_New)
        productPriceText.setTextAppearance(R.style.TextAppearance_CertonaCarousel_ProductPrice_Text_AT_New)
        ratingCountText.setTextAppearance(R.style.TextAppearance_CertonaCarousel_ProductRatingCount_Text_AT_New)
        // The product name takes the configured color only when isHexColor accepts the value;
        // otherwise it keeps the color from the text appearance.
        certonaATDerivationsMap[productTitleTextKey]?.let { textColor ->
            if (textColor.isHexColor()) {
                productNameText.setTextColor(Color.parseColor(textColor))
            }
        }

        // A missing rating or text key leaves that color as the text appearance set it; a value
        // Color.parseColor does not accept throws.
        certonaATDerivationsMap[ratingStarColorKey]?.let { ratingBar.progressTintList = ColorStateList.valueOf(Color.parseColor(it)) }
        certonaATDerivationsMap[productTitleTextKey]?.let { ratingCountText.setTextColor(Color.parseColor(it)) }

        // A discounted price has no "$" prefix. With "19.99" and "29.99", the text is "19.99
        // 29.99". The configured price color covers 0 to 6, which includes the space, and the
        // neutral color and strikethrough cover 6 to 12 (" 29.99").
        val priceText = if (product.currentPrice != product.originalPrice) {
            val priceSpannable = SpannableString("${product.currentPrice} ${product.originalPrice}")
            certonaATDerivationsMap[priceColorKey]?.let { priceColor ->
                val newPriceColorSpan = ForegroundColorSpan(Color.parseColor(priceColor))
                priceSpannable.setSpan(newPriceColorSpan, 0, product.currentPrice.length + 1, 0)
            }
            val previousPriceColorSpan = ForegroundColorSpan(
                ContextCompat.getColor(
                    containerLayout.context, R.color.athleta_neutral_color
                )
            )
            priceSpannable.setSpan(previousPriceColorSpan, product.currentPrice.length + 1, priceSpannable.length, 0)
            val strikethroughSpan = StrikethroughSpan()
            priceSpannable.setSpan(strikethroughSpan, product.currentPrice.length + 1, priceSpannable.length, 0)
            priceSpannable
        } else {
            // Only the undiscounted price gets a "$" prefix, colored with the title text color when
            // the map holds one.
            SpannableString("$${product.currentPrice}").apply {
                certonaATDerivationsMap[productTitleTextKey]?.let { textColor ->
                    val newPriceColorSpan = ForegroundColorSpan(Color.parseColor(textColor))
                    setSpan(newPriceColorSpan, 0, length, 0)
                }
            }
        }
        // Athleta then shares the rating and visibility handling with GAP.
        bindPriceAndRating(priceText, rating)
    }

    private fun bindOldNavyPrice(
        price: SpannableString,
        marketingFlag: String?
    ) {
        // Using the current typeface as the base keeps its family and adds bold. Old Navy binds no
        // rating here, so the rating views keep their layout state.
        productPriceText.setTypeface(productPriceText.typeface, Typeface.BOLD)
        productPriceText.setText(price, TextView.BufferType.SPANNABLE)
        productPriceText.makeVisible()

        // The flag is sentence-cased and shown only when non-empty; otherwise the view is gone, so
        // a recycled card does not keep a previous item's flag.
        if (!marketingFlag.isNullOrEmpty()) {
            marketingFlagText.text = marketingFlag.applyCaseType(CaseStyle.SENTENCE)
            marketingFlagText.setTextAppearance(R.style.ProductList_Item_Description_ON)
            marketingFlagText.makeVisible()
        } else {
            marketingFlagText.makeGone()
        }
    }

    private fun bindPriceAndRating(
        price: SpannableString,
        rating: String
    ) {
        productPriceText.setText(price, TextView.BufferType.SPANNABLE)
        // toFloat throws NumberFormatException for a rating that is not a number, such as an empty
        // string.
        ratingBar.rating = rating.toFloat()
        ratingCountText.text = "(${product.reviewCount})"

        // The configured display key decides which of price and rating are shown
        when (certonaPriceRatingDisplayKey) {
            DISPLAY_RATING_PRICE -> {
                productPriceText.makeVisible()
                ratingCountText.makeVisible()
                ratingBar.makeVisible()
            }
            HIDE_RATING_PRICE -> {
                productPriceText.makeGone()
                ratingCountText.makeGone()
                ratingBar.makeGone()
            }
            DISPLAY_RATING -> {
                productPriceText.makeGone()
                ratingCountText.makeVisible()
                ratingBar.makeVisible()
            }
        }
    }

    /**
     * AppCompatImageView extends ImageView, so the image is set through FullStory's
     * FS.Resources_setImageResource.
     */
    private fun AppCompatImageView.setImageResourceSafe(drawableRes: Int) {
        when (this) {
            is ImageView -> FS.Resources_setImageResource(this, drawableRes)
            else -> setImageResource(drawableRes)
        }
    }

    // Builds the lookup key into the Certona derivations map for this carousel
    private fun buildCertonaKey(keyWord: String, id: String): String {
        // For example, keyWord "_text" with id "1" gives "at_certona_app_component_1_text".
        return "$CERTONA_PREFIX$id$keyWord"
    }

    companion object {
        private const val CERTONA_PREFIX = "at_certona_app_component_"
        private const val CERTONA_TEXT_KEY_WORD = "_text"
        private const val CERTONA_RATING_KEY_WORD = "_rating"
        private const val CERTONA_RATING_PRICE_KEY_WORD = "_rating_price"
        private const val DISPLAY_RATING_PRICE = "display_rating_price"
        private const val HIDE_RATING_PRICE = "hide_rating_price"
        private const val DISPLAY_RATING = "display_rating"
    }
}
