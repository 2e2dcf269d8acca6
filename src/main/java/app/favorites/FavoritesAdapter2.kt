/*
 * Shows the user's favorited products in a RecyclerView, one row per FavoritesUiItemModel, and
 * lets the user open or unfavorite each one. Assigning a new items list triggers a diff by id,
 * while a removal from a row edits the list in place and notifies only that position. Each
 * FavoritesViewHolder registers its listeners once and reads the product stored by its latest
 * bind, so taps on the row, brand icon or image all report that product to onProductClick.
 * Unfavoriting, from the heart button or the image dialog, runs through removeProduct, which calls
 * onFavoriteClick before removing the row.
 */
package app.favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import com.valvirex.velmedex.presentation.home.buy.bag.model.toBrand
import app.core.util.LocaleProvider
import app.core.util.makeGone
import app.core.util.setDebounceClickListener
import app.imagedialog.showFavoritesImageDialog
import app.price.buildPrice
import app.shell.AccessibilityDescriptions
import app.ui.BrandConfig
import catalog.ProductBrand
import com.valvirex.velmedex.databinding.RowProductLightBinding
import com.valvirex.velmedex.domain.home.browse.search.model.ImagesModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter.AnimationProperty
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter.SectionUiModel
import com.valvirex.mobile.gap.R
import dialog.list.ItemDiffer
import kotlin.properties.Delegates

class FavoritesAdapter2(
    private val onProductClick: (productId: String, brand: ProductBrand) -> Unit,
    private val onFavoriteClick: (product: FavoritesUiItemModel, position: Int, isLastItem: Boolean) -> Unit
) : RecyclerView.Adapter<FavoritesAdapter2.FavoritesViewHolder>(), ItemDiffer {
    /**
     * Read once when the adapter is built; binds use it to capitalize the product name and
     * marketing flag.
     */
    private val locale = LocaleProvider.getLocale()
    private val accessibilityHelper: AccessibilityDescriptions = AccessibilityDescriptions()

    // Every new list is diffed against the previous one by product id to dispatch item notifications
    var items: MutableList<FavoritesUiItemModel> by Delegates.observable<MutableList<FavoritesUiItemModel>>(ArrayList()) { _, oldValue, newValue ->
        notifyDiff(this, oldValue, newValue, ItemIdComparator)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holderFavorites: FavoritesViewHolder, position: Int) {
        holderFavorites.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesViewHolder {
        val binding = RowProductLightBinding.inflate(LayoutInflater.from(parent.context))
        return FavoritesViewHolder(binding)
    }

    /**
     * Treats two models as the same item whenever their ids match, whatever their other fields
     * hold.
     */
    private object ItemIdComparator : Function2<FavoritesUiItemModel, FavoritesUiItemModel, Boolean> {
        override fun invoke(ov: FavoritesUiItemModel, nv: FavoritesUiItemModel) = ov.id == nv.id
    }

    inner class FavoritesViewHolder(private val binding: RowProductLightBinding) : RecyclerView.ViewHolder(binding.root),
        AnimationProperty {
        /**
         * Set by bind; the listeners registered in init read it at click time, so a recycled
         * holder acts on its current item.
         */
        private lateinit var product: FavoritesUiItemModel
        /**
         * Lazy because it takes this holder as its listener and uses cornerRadius; it is created
         * on the first bind.
         */
        private val imageAdapter: SectionUiModel by lazy {
            SectionUiModel(binding.vpMainImage, null, this, cornerRadius)
        }

        /**
         * Runs once per holder, so every row shows the brand icon and the selected heart icon
         * whatever item is bound.
         */
        init {
            binding.imageProductBrand.isVisible = true
            binding.favoriteButton.setImageResource(R.drawable.ic_favorite_selected)
            binding.root.setDebounceClickListener { onProductClick(product.id, product.brand) }
            binding.imageProductBrand.setDebounceClickListener { onProductClick(product.id, product.brand) }
            binding.favoriteButton.setDebounceClickListener { removeProduct() }
        }

        private fun removeProduct() {
            // Skipped when the holder has no adapter position, so no callback or removal uses an
            // invalid index.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                // Checked before removeAt so it describes the list as it was: with one item left
                // the callback gets true, then the list becomes empty.
                val isLastItem = items.size == 1
                onFavoriteClick(product, bindingAdapterPosition, isLastItem)
                // Removing in place does not run the items observer, which fires only when the
                // property is reassigned, so the removal is notified here.
                items.removeAt(bindingAdapterPosition)
                notifyItemRemoved(bindingAdapterPosition)
            }
        }

        /**
         * Yields a dimension resource id, not a pixel size; it is read when imageAdapter is first
         * created, so each holder keeps the value from that moment.
         */
        private val cornerRadius: Int
            get() = if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) R.dimen.radius_corner_8 else R.dimen.margin_all_1

        fun bind(product: FavoritesUiItemModel) {
            this.product = product
            val context: Context = itemView.context
            // A present URL becomes the only image; a null URL still calls setImages with an empty
            // list, so every bind replaces the image list.
            if (product.imageUrl != null) {
                imageAdapter.setImages(mutableListOf(ImagesModel("", product.imageUrl ?: "")))
            } else {
                imageAdapter.setImages(mutableListOf<ImagesModel>())
            }

            val accessibilityDescription = accessibilityHelper.buildDescription(
                product.name,
                product.priceRange.regular?.value,
                product.priceRange.current.value,
                product.description,
                product.reviewScore,
                product.reviewCount,
                context
            )

            binding.root.contentDescription = accessibilityDescription
            // The text is fixed because init always shows the selected heart icon.
            binding.favoriteButton.contentDescription = itemView.context.getString(R.string.text_my_favorites_accessibility_added_to_favorites)
            binding.imageProductBrand.setImageResource(this.product.brand.toBrand().squareBrandIcon)
            binding.productName.setLineSpacing(13f, 1f)
            binding.productName.text = this.product.name.capitalize(locale)

            // Athleta rows use the phantom regular font for the price; every other brand uses
            // gotham bold.
            val currentTypeface = if (BrandConfig.getDefault().getBrand() == Brand.Athleta)
                ResourcesCompat.getFont(itemView.context, R.font.phantom_regular) else ResourcesCompat.getFont(itemView.context, R.font.gotham_bold)
            binding.productPrice.typeface = currentTypeface
            binding.productPrice.text = buildPrice(product.priceRange, context)

            // Visibility is set in both branches because a recycled row may still show the
            // previous item's flag; null and empty flags both hide it.
            if (product.marketingFlag.isNullOrEmpty()) {
                binding.marketingFlag.isVisible = false
            } else {
                binding.marketingFlag.isVisible = true
                binding.marketingFlag.text = product.marketingFlag?.capitalize(locale)
            }

            binding.ratingSection.makeGone()
        }

        override fun onImageLongPress(image: ImagesModel) {
            // The dialog gets removeProduct as its callback, so removing from it follows the same
            // path as the heart button.
            showFavoritesImageDialog(binding.root.context, image, product) { removeProduct() }
        }

        override fun onImageSelected(image: ImagesModel) {
            onProductClick(product.id, product.brand)
        }
    }
}
