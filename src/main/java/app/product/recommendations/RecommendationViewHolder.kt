/*
 * Binds one recommended Item into a row with an image, name, price, rating and marketing flag.
 * Which of these appear depends on the ProductVariant passed in and on two feature flags read once
 * per holder. Taps on the row or the image send the adapter position to onItemClick. A long press
 * on the image opens a dialog for the item; when the dialog reports a change, the row is redrawn
 * and the bound product goes to onFavoriteClicked.
 */
package app.product.recommendations

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.core.util.setDebounceLongClickListener
import app.extensions.loadWithShimmer
import app.imagedialog.showRecommendationImageDialog
import com.facebook.shimmer.ShimmerFrameLayout
import com.valvirex.velmedex.config.VelmedexConfig
import com.valvirex.velmedex.databinding.ViewHolderProductRecommendationsDarkBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.mobile.gap.R
import androidx.core.content.res.ResourcesCompat
import pdp.recommendations.ProductVariant
import androidx.core.text.HtmlCompat

class RecommendationViewHolder(
    binding: ViewHolderProductRecommendationsDarkBinding,
    private val activeVariant: ProductVariant,
    private val onItemClick: (Int) -> Unit,
    private val onFavoriteClicked: (Item) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set at the start of every bind and read when the favorite dialog reports back; reading it
     * before the first bind throws, since it is lateinit.
     */
    private lateinit var product: Item

    private val imageView: ImageView = binding.imgProductRecommendation
    private val nameView: TextView = binding.txtProductRecommendation
    private val shimmerImage: ShimmerFrameLayout = binding.shimmerImgProductRecommendation
    private val priceView: TextView = binding.txtProductRecommendationPrice
    private val reviewCountText: TextView = binding.tvRatingCountProductRecommendation
    private val ratingBar: RatingBar = binding.ratingBarProductRecommendation
    private val marketingFlagText: TextView = binding.txtProductRecommendationMarketingFlag

    /**
     * Both feature flags are read from the app config when the holder is created, so a later flag
     * change only reaches holders created afterwards.
     */
    private val isPriceVisible =
        VelmedexConfig.getOrCreate(itemView.context).featureFlags.isRecommendationPriceEnabled()
    private val isRatingVisible =
        VelmedexConfig.getOrCreate(itemView.context).featureFlags.isRecommendationRatingEnabled()
    private var isMarketingFlagVisible = false

    init {
        itemView.setDebounceClickListener { notifyItemClick() }
        imageView.setDebounceClickListener { notifyImageClick() }
    }

    /**
     * bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is no longer tied to
     * an adapter, and that value is still passed on.
     */
    private fun notifyItemClick() {
        onItemClick(bindingAdapterPosition)
    }

    private fun notifyImageClick() {
        onItemClick(bindingAdapterPosition)
    }

    private fun openFavoriteFlow(item: Item) {
        itemView.context.showRecommendationImageDialog(item) {
            notifyFavoriteChanged()
        }
    }

    private fun notifyFavoriteChanged() {
        // bindingAdapter is null once the holder is detached, and then only the callback runs;
        // otherwise the row is rebound before the caller hears of the change.
        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
        onFavoriteClicked(product)
    }

    fun bind(recommendedItem: Item) {
        product = recommendedItem
        //Image view
        shimmerImage.makeVisible()
        shimmerImage.startShimmer()
        imageView.loadWithShimmer(
            VelmedexConfig.imageUrl(recommendedItem.imageURL),
            shimmerImage
        )
        // The listener is set here rather than in init, so the lambda captures the item of this
        // bind.
        imageView.setDebounceLongClickListener {
            openFavoriteFlow(recommendedItem)
        }

        //Product name view
        val productColor =
            ResourcesCompat.getColor(
                nameView.resources,
                R.color.banana_republic_dark_primary_color,
                null
            )
        nameView.text = HtmlCompat.fromHtml(recommendedItem.productName, 0).toString()
        nameView.setTextColor(productColor)

        //Price view
        if ((isPriceVisible && activeVariant == ProductVariant.NONE) || activeVariant == ProductVariant.PRODUCTNAME_PRICE || activeVariant == ProductVariant.PRODUCTNAME_PRICE_MARKETINGFLAG) {
            priceView.makeVisible()
            // Differing strings show both prices. For example, originalPrice "50.00" and
            // currentPrice "35.00" give "$50.00 $35.00", and the end index originalPrice.length +
            // 1 = 6 covers the dollar sign plus "50.00", so only the old price is colored and
            // struck.
            val spannablePrice: SpannableString = if (product.currentPrice != product.originalPrice) {
                SpannableString("$${product.originalPrice} $${product.currentPrice}").apply {
                    setSpan(
                        ForegroundColorSpan(productColor),
                        0,
                        product.originalPrice.length + 1,
                        0
                    )
                    setSpan(StrikethroughSpan(), 0, product.originalPrice.length + 1, 0)
                    val discountPriceColor =
                        ResourcesCompat.getColor(
                            nameView.resources,
                            R.color.red_error,
                            null
                        )
                    // The red span starts at that same index and runs to the end, so it covers the
                    // separating space and the whole current price.
                    setSpan(
                        ForegroundColorSpan(discountPriceColor),
                        product.originalPrice.length + 1,
                        this.length,
                        0
                    )
                }
            } else {
                // When the strings are equal, a single price such as "$35.00" is shown, all in the
                // primary color.
                SpannableString("$${product.currentPrice}").apply {
                    setSpan(ForegroundColorSpan(productColor), 0, this.length, 0)
                }
            }
            priceView.setText(spannablePrice, TextView.BufferType.SPANNABLE)
        }

        //Rating view
        if (isRatingVisible) {
            ratingBar.makeVisible()
            reviewCountText.makeVisible()
            // The rating is converted to Float for the RatingBar, and the count is wrapped in
            // parentheses, so 12 reviews show as "(12)".
            ratingBar.rating = recommendedItem.rating.toFloat()
            reviewCountText.text = "(${product.reviewCount})"
        }
        isMarketingFlagVisible =
            activeVariant == ProductVariant.PRODUCTNAME_MARKETINGFLAG
                    || activeVariant == ProductVariant.PRODUCTNAME_PRICE_MARKETINGFLAG
        // This branch sets visibility both ways, so a recycled row never keeps a flag from an
        // earlier item.
        if (isMarketingFlagVisible) {
            marketingFlagText.makeVisible()
            marketingFlagText.text = product.marketingFlag
        } else {
            marketingFlagText.makeGone()
        }
    }
}
