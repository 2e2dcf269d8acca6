/*
 * Shows one favorited product as a row in a RecyclerView list: its image, name, price and an
 * accessibility description. Taps on the row or on the favorite icon go out through the injected
 * callbacks. Click listeners are set once in init and read the product field only when tapped, so
 * bind must run before any tap. The icon is set to the selected drawable once, and bind never
 * changes it.
 */
package app.favorites3

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.loadRoundedWithShimmer
import com.valvirex.velmedex.domain.Brand
import app.price.buildPrice
import app.shell.AccessibilityDescriptions
import app.ui.BrandConfig
import com.fullstory.FS
import com.valvirex.velmedex.databinding.RowFavoriteProductBinding
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.mobile.gap.R
import java.util.Locale

class FavoriteProductViewHolder(
    private val binding: RowFavoriteProductBinding,
    private val onProductClick: (String,Brand,String) -> Unit,
    private val onFavoriteIconClick: (String) -> Unit,
    private val productSourceCarousel: String
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reassigned on every bind as the holder is recycled, so taps always report the most recently
     * bound item. Reading it before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var product: FavoritesUiItemModel

    init {
        binding.root.setDebounceClickListener { notifyProductClick() }
        binding.imageFavorite.apply {
            visibility = View.VISIBLE
            setImageResourceChecked(R.drawable.ic_favorite_selected)
            setDebounceClickListener { notifyFavoriteClick() }
        }
    }

    /**
     * Sets the drawable through FullStory's FS.Resources_setImageResource when the view is an
     * ImageView, otherwise through setImageResource.
     */
    private fun AppCompatImageView.setImageResourceChecked(@DrawableRes resId: Int): Unit {
        if (this is ImageView) FS.Resources_setImageResource(this, resId) else setImageResource(resId)
    }

    /**
     * Reports the product id and brand along with the carousel source given at construction.
     */
    private fun notifyProductClick() = onProductClick(product.id,product.brand,productSourceCarousel)
    private fun notifyFavoriteClick() = onFavoriteIconClick(product.id)

    fun bind(product: FavoritesUiItemModel, contentDescriptor: AccessibilityDescriptions,appLocale: Locale) = with(binding) {
        this@FavoriteProductViewHolder.product = product
        val context = itemView.context

        // Without an image URL no load is started, but the shimmer is still shown and started
        // below.
        product.imageUrl?.let {
            imageProduct.loadRoundedWithShimmer(
                url = it,
                shimmer = shimmerImage,
                cornerRadius = R.dimen.featured_product_carousel_image_radius.takeIf {
                    // The rounded corner radius applies only to the two brands listed; for any
                    // other brand, takeIf yields null.
                    BrandConfig.getDefault().getBrand() in listOf(app.core.Brand.OldNavy, app.core.Brand.GAP)
                }
            )
        }

        root.contentDescription = contentDescriptor.buildDescription(
            product.name,
            product.priceRange.regular?.value,
            product.priceRange.current.value,
            product.description,
            product.reviewScore,
            product.reviewCount,
            context
        )



        // capitalize uses appLocale to uppercase only the first character, so "blue tee" becomes
        // "Blue tee".
        textName.text=product.name.capitalize(appLocale)
        // Only the exact string "$0.00" blanks the price; other zero forms such as "$0" still show
        // the built price.
        textPrice.text = if (product.priceRange.current.value == "$0.00") "" else product.priceRange.buildPrice(context)

        // The shimmer is made visible and started on every bind, so recycled rows start shimmering
        // again.
        shimmerImage.makeVisible()
        shimmerImage.startShimmer()
    }
}
