/*
 * Shows one product in a carousel. bind stores the product and its id, applies brand-specific
 * styles, and fills the image, name, subtitle, favorite icon, price and rating. Taps on root or c
 * report the product id, favorite state and carouselIndex. A favorite tap flips isFavorite on the
 * stored model, then asks the adapter to rebind this position. The model is mutated in place, so
 * the rebind reads the new value through bind. A long press on c opens a dialog whose callback
 * refreshes the row the same way.
 */
package app.carousel

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.core.util.setDebounceLongClickListener
import app.extensions.loadTransformedWithShimmer
import app.imagedialog.showCertonaImageDialog
import app.price.buildPrice
import app.ui.BrandConfig
import com.bumptech.glide.Glide
import com.valvirex.velmedex.databinding.RecyclerProductCarouselBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel.ProductItemUiModel
import com.valvirex.mobile.gap.R

class ProductCarouselViewHolder(
    private val binding: RecyclerProductCarouselBinding,
    private val onProductCarouselItemSelected: (productId: String, isFavorite: Boolean, carouselIndex: Int?) -> Unit,
    private val onFavoriteClicked: (product: ProductItemUiModel) -> Unit,
    private val carouselIndex: Int?
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until bind, so selection and long press do nothing before then.
     */
    private var productId: String? = null
    /**
     * Holds the same object the adapter passed in, so isFavorite changes here are seen by the
     * adapter's data.
     */
    private lateinit var product: ProductItemUiModel

    init {
        binding.root.setDebounceClickListener {
            notifyItemSelected()
        }
        // c reports a selection like the root does and also takes a long press.
        binding.c.setDebounceClickListener {
            notifyItemSelected()
        }
        binding.c.setDebounceLongClickListener {
            showProductOptions()
        }
        binding.b.setDebounceClickListener {
            handleFavoriteClick()
        }
    }

    private fun handleFavoriteClick() {
        // The model is toggled first, so the notifyItemChanged rebind draws the new icon and
        // description. If bindingAdapter is null, no rebind happens, but the listener still gets
        // the toggled product.
        product.isFavorite = !product.isFavorite
        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
        onFavoriteClicked(product)
    }

    private fun showProductOptions() {
        productId?.let {
            // The callback refreshes the row and reports the product, whatever the dialog changed
            // on it.
            binding.root.context.showCertonaImageDialog(product) {
                refreshAfterOptions()
            }
        }
    }

    private fun refreshAfterOptions() {
        // Same refresh as a favorite tap, but without toggling isFavorite.
        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
        onFavoriteClicked(product)
    }

    private fun notifyItemSelected() {
        productId?.let {
            // carouselIndex comes from the constructor unchanged and may be null.
            onProductCarouselItemSelected(it, product.isFavorite, carouselIndex)
        }
    }

    private fun getFavoriteIconRes(isFavorite: Boolean): Int =
        if (isFavorite) R.drawable.ic_favorite_selected else R.drawable.ic_favorite_unselected

    private fun getFavoriteDescription(isFavorite: Boolean): String =
        if (isFavorite) {
            itemView.context.getString(
                R.string.text_my_favorites_accessibility_added_to_favorites
            )
        } else {
            itemView.context.getString(
                R.string.text_my_favorites_accessibility_add_to_favorites
            )
        }

    private fun hideRatingViews() {
        // Both rating views are hidden at the start of every bind. A recycled holder shows them
        // only if the new product has a score.
        binding.d.makeGone()
        binding.i.makeGone()
    }

    fun bind(productItem: ProductItemUiModel, showPrice: Boolean?) {
        this.product = productItem
        productId = productItem.id

        // Only Athleta gets these text styles and the progress tint on d.
        if(BrandConfig.getDefault().getBrand() == Brand.Athleta){
            binding.g.setTextAppearance(R.style.TextAppearance_CertonaCarousel_ProductTitle_Text_AT_New)
            binding.d.setProgressTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.athleta_wave_color
                    )
                )
            )
            binding.h.setTextAppearance(R.style.TextAppearance_CertonaCarousel_ProductPrice_Text_AT_New)
            binding.i.setTextAppearance(R.style.TextAppearance_CertonaCarousel_ProductRatingCount_Text_AT_New)
        }

        // The shimmer in e is shown and started only when an image URL exists. Without one, the
        // image is cleared and the shimmer is stopped and hidden.
        productItem.imageUrl?.let {
            // cornerRadiusRes from the item is passed to the loader along with the shimmer e.
            binding.c.loadTransformedWithShimmer(
                url = it,
                shimmer = binding.e,
                cornerRadius = productItem.cornerRadiusRes
            )
            binding.e.visibility = View.VISIBLE
            binding.e.startShimmer()
        } ?: run {
            Glide.with(binding.c).clear(binding.c)
            binding.e.stopShimmer()
            binding.e.visibility = View.GONE
        }

        binding.g.text = productItem.name

        with(binding.f) {
            val subtitle = productItem.description
            // A null or empty description hides f. The text is still assigned.
            visibility =
                if (subtitle.isNullOrEmpty()) View.GONE
                else View.VISIBLE
            text = subtitle
        }

        with(binding.b) {
            // b is always shown. Its icon and content description follow isFavorite.
            makeVisible()
            setImageResource(getFavoriteIconRes(productItem.isFavorite))
            contentDescription = getFavoriteDescription(productItem.isFavorite)
        }

        if(BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
            binding.h.typeface =
                ResourcesCompat.getFont(
                    binding.root.context,
                    R.font.gotham_medium_500
                )
        }

        // A null showPrice hides the price the same way false does.
        if (showPrice == true) {
            binding.h.makeVisible()

            if(BrandConfig.getDefault().getBrand() == Brand.Athleta){
                // For current "$20" and regular "$30", the text is "$20 $30". Indices 0–3 are red,
                // and 4–7 are neutral and struck through. If regular is null, empty or equal to
                // current, only current is shown, in black.
                val priceNonDiscounted = product.priceRange.current.value
                val priceDiscounted = product.priceRange.regular?.value ?: ""
                val spannableValues: SpannableString
                if (priceDiscounted.isNotEmpty()
                    && priceNonDiscounted != priceDiscounted) {
                    spannableValues = SpannableString("$priceNonDiscounted $priceDiscounted")
                    spannableValues.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(binding.root.context, R.color.athleta_red_color)
                        ),
                        0,
                        priceNonDiscounted.length,
                        0
                    )
                    // The start index is length + 1, which skips the separating space.
                    spannableValues.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(binding.root.context, R.color.athleta_neutral_color)
                        ),
                        priceNonDiscounted.length + 1,
                        spannableValues.length,
                        0
                    )
                    spannableValues.setSpan(
                        StrikethroughSpan(),
                        priceNonDiscounted.length + 1,
                        spannableValues.length,
                        0
                    )
                } else {
                    spannableValues = SpannableString(priceNonDiscounted)
                    spannableValues.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(binding.root.context, R.color.black_color)
                        ),
                        0,
                        spannableValues.length,
                        0
                    )
                }
                binding.h.setText(spannableValues, TextView.BufferType.SPANNABLE)
            } else {
                // Brands other than Athleta get their price text from buildPrice.
                binding.h.text = productItem.priceRange.buildPrice(binding.root.context)
            }
        } else {
            binding.h.makeGone()
        }

        hideRatingViews()
        // The count is shown only when the score is available, and both views use the item's
        // values as given.
        if (productItem.isReviewScoreAvailable) {
            binding.d.makeVisible()
            binding.d.rating = productItem.reviewScore
            binding.i.makeVisible()
            binding.i.text = productItem.reviewCount
        }
    }
}
