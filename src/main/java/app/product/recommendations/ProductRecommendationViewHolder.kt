/*
 * Binds one recommended product Item into a RecyclerView row. The row shows an image with a
 * shimmer placeholder, a decoded name in a brand color, an optional price, rating and marketing
 * flag, and a favorite toggle. The init block reads the price and rating feature flags and
 * attaches the tap listeners once per holder. After that, bind runs for each item and stores it in
 * product, which the favorite tap and the image dialog callback read later. A favorite change
 * edits the Item in place, asks the adapter to rebind the row, then passes the item to
 * onFavoriteClicked.
 */
package app.product.recommendations

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.core.util.setDebounceLongClickListener
import app.extensions.loadWithShimmer
import app.imagedialog.showRecommendationImageDialog
import app.ui.BrandConfig
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.ViewHolderProductRecommendationsBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.mobile.gap.R
import androidx.core.content.res.ResourcesCompat
import pdp.recommendations.ProductVariant
import androidx.core.text.HtmlCompat

/**
 * Receives the bindingAdapterPosition of the tapped row. The value can be RecyclerView.NO_POSITION
 * (-1) if the holder is no longer bound.
 */
typealias OnClickItemPosition = (position: Int) -> Unit

internal class ProductRecommendationViewHolder(
    binding: ViewHolderProductRecommendationsBinding,
    private val activeVariant: ProductVariant,
    private val onItemClick: OnClickItemPosition,
    private val onFavoriteClicked: ((Item) -> Unit)?,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set on every bind. The favorite tap and refreshAfterNavigation read it, so a tap that
     * reaches either before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var product: Item

    private val productImage = binding.imgProductRecommendation
    private val nameText = binding.txtProductRecommendation
    private val imageShimmer = binding.shimmerImgProductRecommendation
    private val favoriteButton = binding.favoriteButton
    private val priceText = binding.txtProductRecommendationPrice
    private val reviewCountText = binding.tvRatingCountProductRecommendation
    private val ratingBar = binding.ratingBarProductRecommendation
    private val marketingFlagText = binding.txtProductRecommendationMarketingFlag
    /**
     * These two are fixed for the holder's lifetime by init. showMarketingFlag is recomputed from
     * activeVariant on each bind.
     */
    private var showPrice = false
    private var showRating = false
    private var showMarketingFlag = false
    private fun favoriteContentDescription(isFavorite: Boolean): String {
        return itemView.context.getString(
            if (isFavorite)
                R.string.text_my_favorites_accessibility_added_to_favorites
            else
                R.string.text_my_favorites_accessibility_add_to_favorites
        )
    }

    private fun favoriteIconRes(isFavorite: Boolean): Int {
        return if (isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected
    }

    /**
     * Listeners are registered once, not per bind, so they must read the current product field
     * rather than capture a bound item.
     */
    init {
        itemView.setDebounceClickListener {
            onItemClick.invoke(bindingAdapterPosition)
        }
        productImage.setDebounceClickListener {
            onItemClick.invoke(bindingAdapterPosition)
        }

        favoriteButton.setDebounceClickListener {
            // A null value counts as not a favorite, as in bind, so the tap makes such an item a
            // favorite.
            product.isFavorite = product.isFavorite != true
            // Asks the adapter to rebind this row, so bind redraws the icon and content
            // description from the toggled value before the callback fires.
            bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
            onFavoriteClicked?.invoke(product)
        }
        showPrice =
            VelmedexConfig.getOrCreate(itemView.context).featureFlags.isRecommendationPriceEnabled()
        showRating =
            VelmedexConfig.getOrCreate(itemView.context).featureFlags.isRecommendationRatingEnabled()
    }

    fun bind(recommendedItem: Item) {
        product = recommendedItem
        val brandConfig = BrandConfig.getDefault()
        favoriteButton.makeVisible()
        // Null and false both render as not favorite.
        favoriteButton.setImageResource(favoriteIconRes(product.isFavorite == true))
        favoriteButton.contentDescription = favoriteContentDescription(product.isFavorite == true)
        imageShimmer.makeVisible()
        imageShimmer.startShimmer()
        // The shimmer is restarted before loading so each rebind shows the placeholder until
        // loadWithShimmer is handed the image request.
        productImage.loadWithShimmer(
            url = VelmedexConfig.imageUrl(recommendedItem.imageURL),
            shimmer = imageShimmer
        )
        // Replaced on every bind so the long-press dialog opens for the item now in this row, not
        // one from an earlier recycle.
        productImage.setDebounceLongClickListener { openProductDetails(this,recommendedItem) }
        // Each branch yields the name and price color. Most branches also tint the rating stars.
        // Old Navy keeps the layout's default tint.
        val primaryColorText = when (brandConfig.getBrand()) {
            Brand.GAP -> {
                ratingBar.progressTintList =
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            nameText.resources,
                            R.color.gp_neutral,
                            null
                        )
                    )
                ResourcesCompat.getColor(
                    nameText.resources,
                    R.color.mine_shaft,
                    null
                )
            }

            Brand.Athleta -> {
                ratingBar.progressTintList =
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            nameText.resources,
                            R.color.athleta_new_wave_color,
                            null
                        )
                    )

                // Athleta alone rewrites the constraints so the price sits under the name and the
                // rating under the price.
                val params = priceText.layoutParams as ConstraintLayout.LayoutParams
                params.topToBottom = nameText.id
                priceText.layoutParams = params
                val reviewRatingCountParams = ratingBar.layoutParams as ConstraintLayout.LayoutParams
                reviewRatingCountParams.topToBottom = priceText.id
                ratingBar.layoutParams = reviewRatingCountParams

                ResourcesCompat.getColor(
                    nameText.resources,
                    R.color.black_color,
                    null
                )
            }

            Brand.OldNavy -> ResourcesCompat.getColor(
                nameText.resources,
                R.color.mine_shaft,
                null
            )

            Brand.BananaRepublic -> {
                ratingBar.progressTintList =
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            nameText.resources,
                            R.color.banana_republic_dark_primary_color,
                            null
                        )
                    )
                ResourcesCompat.getColor(
                    nameText.resources,
                    R.color.banana_republic_dark_primary_color,
                    null
                )
            }
        }
        // fromHtml with flags 0 decodes entities such as &amp;. toString then drops any styling
        // spans, so only plain text reaches the view.
        nameText.text = HtmlCompat.fromHtml(recommendedItem.productName, 0).toString()
        nameText.setTextColor(primaryColorText)

        // With variant NONE the feature flag decides. The two price variants show the price
        // whatever the flag says.
        if ((showPrice && activeVariant == ProductVariant.NONE) || activeVariant == ProductVariant.PRODUCTNAME_PRICE || activeVariant == ProductVariant.PRODUCTNAME_PRICE_MARKETINGFLAG) {
            priceText.makeVisible()
            // The prices are compared as values. For original "50.00" and current "29.99" the text
            // is "$50.00 $29.99". The first span covers 0 until 6 (length 5 plus the "$"), which
            // strikes out "$50.00" in the primary color. From index 6, the space and "$29.99" are
            // red.
            val priceTagSpan = if (product.currentPrice != product.originalPrice) {
                val original =
                    "$" + product.originalPrice + " $" + product.currentPrice
                val string = SpannableString(original)
                val span1 = ForegroundColorSpan(primaryColorText)
                string.setSpan(span1, 0, product.originalPrice.length + 1, 0)
                val span2 = StrikethroughSpan()
                string.setSpan(span2, 0, product.originalPrice.length + 1, 0)
                val span3 = ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        nameText.resources,
                        R.color.red_error,
                        null
                    )
                )
                string.setSpan(span3, product.originalPrice.length + 1, string.length, 0)
                string
            } else {
                // With equal prices only the current price is shown, wholly in the primary color.
                val wasPrice = "$" + product.currentPrice
                val string = SpannableString(wasPrice)
                val span1 = ForegroundColorSpan(primaryColorText)
                string.setSpan(span1, 0, string.length, 0)
                string
            }
            // SPANNABLE keeps the spans attached so they can still be changed after setText.
            priceText.setText(priceTagSpan, TextView.BufferType.SPANNABLE)
        }

        //ratings
        if (showRating) {
            ratingBar.makeVisible()
            reviewCountText.makeVisible()
            // The rating is converted to a float for the RatingBar, which fills stars in
            // proportion, for example 3.5 fills three and a half.
            ratingBar.rating = recommendedItem.rating.toFloat()
            // A reviewCount of 12 shows as "(12)".
            reviewCountText.text = "(" + product.reviewCount + ")"
        }

        // Depends only on activeVariant, not on a feature flag. Identity comparison matches ==
        // here because enum constants are singletons.
        showMarketingFlag = activeVariant === ProductVariant.PRODUCTNAME_MARKETINGFLAG || activeVariant === ProductVariant.PRODUCTNAME_PRICE_MARKETINGFLAG
        if (showMarketingFlag) {
            marketingFlagText.makeVisible()
            marketingFlagText.text = product.marketingFlag
        } else
            marketingFlagText.makeGone()
        // The color is applied even when the view is gone, so it is already right when a later
        // bind shows the flag.
        marketingFlagText.setTextColor(primaryColorText)

    }
    /**
     * Opens the image dialog for the long-pressed item. The lambda passed along runs
     * refreshAfterNavigation when the dialog invokes it.
     */
    private fun openProductDetails(holder: ProductRecommendationViewHolder, recommendedItem: Item) {
        val context = holder.itemView.context
            context.showRecommendationImageDialog(recommendedItem) {
                refreshAfterNavigation(holder)
            }
    }

    /**
     * Repeats the second half of the favorite tap without toggling. The row is rebound from the
     * Item's current state, and the caller receives that same product instance.
     */
    private fun refreshAfterNavigation(holder: ProductRecommendationViewHolder) {
        holder.bindingAdapter?.notifyItemChanged(holder.bindingAdapterPosition)
        holder.onFavoriteClicked?.invoke(holder.product)
    }
}
