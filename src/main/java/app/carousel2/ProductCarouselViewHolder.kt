/*
 * Shows one product in a dark carousel row and forwards taps on it to the caller. bind stores the
 * product, loads its image behind a shimmer placeholder, sets the name and, when asked, the price.
 * A tap on the root or on the image reports the product id, its favorite flag and the carousel
 * index. A long press on the image opens an image dialog, and that dialog's callback refreshes
 * this row and passes the product to onFavoriteClicked. Until the first bind, productId is null,
 * so both tap paths and the long press do nothing and never read the lateinit product.
 */
package app.carousel2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.core.util.setDebounceLongClickListener
import app.extensions.loadRoundedWithShimmer
import app.imagedialog.showCertonaImageDialog
import app.price.buildBoldSearchPrice
import com.bumptech.glide.Glide
import com.valvirex.velmedex.databinding.RecyclerDarkProductCarouselBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel

class ProductCarouselViewHolder(
    private val binding: RecyclerDarkProductCarouselBinding,
    private val onProductCarouselItemSelected: (productId: String, isFavorite: Boolean, carouselIndex: Int?) -> Unit,
    private val onFavoriteClicked: (product: ProductUiModel.ProductItemUiModel) -> Unit,
    private val carouselIndex: Int?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set only by bind. Being non-null is the guard that proves product has been initialized.
     */
    private var productId: String? = null
    private lateinit var product: ProductUiModel.ProductItemUiModel

    init {
        binding.root.setDebounceClickListener {
            invokeItemSelected()
        }

        binding.imgProductDark.setDebounceClickListener {
            invokeItemSelected()
        }

        binding.imgProductDark.setDebounceLongClickListener {
            showFavoriteDialog()
        }
    }

    /**
     * The dialog receives the whole product. Its callback, not the long press itself, triggers the
     * favorite update.
     */
    private fun showFavoriteDialog() {
        productId?.let {
            itemView.context.showCertonaImageDialog(product) {
                notifyFavoriteChanged()
            }
        }
    }

    /**
     * The row is asked to rebind first, and then the caller is told. bindingAdapter is null once
     * the holder is detached from an adapter; then the refresh is skipped, but onFavoriteClicked
     * still runs.
     */
    private fun notifyFavoriteChanged() {
        bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
        onFavoriteClicked.invoke(product)
    }

    /**
     * The favorite flag is read at tap time from the product stored by the latest bind, so it
     * reflects that bind's value.
     */
    private fun invokeItemSelected() {
        productId?.let {
            onProductCarouselItemSelected.invoke(it, product.isFavorite, carouselIndex)
        }
    }

    fun bind(productItem: ProductUiModel.ProductItemUiModel, showPrice: Boolean?) {
        product = productItem
        productId = productItem.id
        // With no imageUrl, the image is cleared and the shimmer view keeps whatever state it already had.
        productItem.imageUrl?.let {
            binding.imgProductDark.loadRoundedWithShimmer(it, binding.shimmerImgDark)
            binding.shimmerImgDark.apply {
                visibility = View.VISIBLE
                startShimmer()
            }
        } ?: Glide.with(binding.imgProductDark).clear(binding.imgProductDark)

        binding.txtProductDark.text = productItem.name

        // A null or false showPrice leaves the price view untouched. A recycled holder therefore
        // keeps whatever visibility and text an earlier bind gave it.
        if (showPrice == true) {
            binding.txtPriceDark.apply {
                makeVisible()
                text = productItem.priceRange.buildBoldSearchPrice(itemView.context)
            }
        }
    }
}
