/*
 * Shows favorited products in a RecyclerView, one row per FavoritesUiItemModel, with image, brand
 * logo, name, color, price and a shop-similar button. Assigning a new list to items runs a diff
 * dispatch keyed on product id, while removing a favorite edits the list in place and notifies the
 * single removed row. Row clicks, favorite removal and shop-similar taps are handed to the
 * constructor callbacks, so the caller owns persistence and navigation. Each holder stores the
 * product from its latest bind, and its click listeners read that field when they fire, so bind
 * must run before any click.
 */
package app.favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemFavoriteOosProductItemBinding
import com.valvirex.velmedex.domain.home.browse.search.model.ImagesModel
import com.valvirex.velmedex.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.velmedex.presentation.home.browse.shop.departments.category.cdp.adapter.AnimationProperty
import com.valvirex.mobile.gap.R
import app.shell.AccessibilityDescriptions
import app.ui.BrandConfig
import common.currentLocale
import common.gone
import app.core.util.setDebounceClickListener
import appbrand.AppBrand
import appbrand.getBrandLogoRes
import imageloading.loadImage
import app.price.buildPrice
import app.core.Brand
import dialogs.AppDialogBuilder
import dialog.list.ItemDiffer
import app.ui.forms.inflater as layoutInflater
import kotlin.properties.Delegates

/**
 * The adapter which hold favorites product list and handles the view holding
 */

class FavoritesAdapter(
    private val onProductClick: (productId: String, brand: Brand) -> Unit,
    private val onFavoriteClick: (product: FavoritesUiItemModel, position: Int, isLastItemAlson: Boolean) -> Unit,
    private val isOldNavy:Boolean,
    private val showSimilarItemClick: (product: FavoritesUiItemModel, position: Int, brand: Brand) -> Unit
)
    : RecyclerView.Adapter<FavoritesAdapter.FavoritesViewHolder>(), ItemDiffer{

    /**
     * When an update is done, this notifies the appropriate items that have changed.
     */
    var items: List<FavoritesUiItemModel> by Delegates.observable<List<FavoritesUiItemModel>>(ArrayList()) { _, oldValue, newValue ->
        dispatchDiffUpdate(this, oldValue, newValue) { ov, nv -> ov.id == nv.id }
    }


    /**
     * Read once when the adapter is built and reused by every bind for capitalizing product names.
     */
    private val locale = currentLocale()

    /**
     * One instance shared by all holders to build each row's content description.
     */
    private val accessibilityHelper = AccessibilityDescriptions()

    /**
     * Also implements AnimationProperty so image clicks and long clicks act the same as clicks on
     * the row itself.
     */
    inner class FavoritesViewHolder(private val binding: ItemFavoriteOosProductItemBinding) :
        RecyclerView.ViewHolder(binding.root), AnimationProperty {

        // Assigned only in bind; the listeners set in init read it, so they need a bind to have
        // happened first.
        private lateinit var product: FavoritesUiItemModel

        // Listeners are attached once per holder and read product at click time, so they follow
        // each rebind without being registered again.
        init {
            binding.favOosItemPicture.isVisible = true
            binding.favoriteButton.setImageResource(R.drawable.ic_favorite_selected)
            binding.root.setDebounceClickListener {
                onProductClick(product.id, product.brand)
            }
            binding.favoriteButton.setDebounceClickListener {
                removeFavorite()
            }
            // Returning true marks the long press as consumed, so no regular click is delivered
            // after it.
            binding.root.setOnLongClickListener {
                showFavoriteMenu(binding.root.context)
                true
            }

            // The position is read when the button is tapped, not when the holder was created.
            binding.favoriteOosShopSimilarButton.setDebounceClickListener { showSimilarItemClick(product, bindingAdapterPosition, product.brand) }
        }
        // Builds a dialog with a single option whose index 0 matches MenuAction.FAVORITE, so
        // picking it removes the favorite.
        private fun showFavoriteMenu(context: Context) {
            val options = arrayOf(
                OptionItem(context.getString(R.string.favorited_opt), R.drawable.ic_favorite_selected_br)
            )
            val adapter = object : ArrayAdapter<OptionItem>(binding.root.context, R.layout.dialog_item_br, options) {
                private val inflater = binding.root.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

                // Inflates a new row on every call instead of reusing convertView; with one
                // option, position 0 equals options.size - 1, so the separator is always hidden.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = inflater.inflate(R.layout.dialog_item_br, parent, false)
                    val cvIcon = view.findViewById<View>(R.id.img_icon) as ImageView
                    val tvOption = view.findViewById<View>(R.id.textview_option) as TextView
                    val item = getItem(position)
                    item?.iconRes?.let { cvIcon.setImageResource(it) }
                    item?.text?.let { tvOption.text = it }
                    if (position == options.size - 1) {
                        val lineView = view.findViewById<View>(R.id.view_separator) as View
                        lineView.gone()
                    }
                    return view
                }
            }

            // A null title leaves the dialog showing only the option list.
            AppDialogBuilder(context,R.style.Theme_PLP_Dark_Dialog)
                .setTitle(null)
                .setAdapter(adapter) { _, which ->
                    when (which) {
                        // which is the index of the tapped option, compared against each
                        // MenuAction's which value.
                        MenuAction.FAVORITE.which -> removeFavorite()
                    }
                }
                .show()
        }
        override fun onImageLongClick(image: ImagesModel) {
            showFavoriteMenu(binding.root.context)
        }

        override fun onImageClick(image: ImagesModel) {
            onProductClick(product.id, product.brand)
        }

        // Called from onBindViewHolder on the first bind and on every rebind of a recycled holder.
        fun bind(product: FavoritesUiItemModel) {
            this.product = product

            binding.apply {
                val context = itemView.context

                root.contentDescription = accessibilityHelper.buildDescription(
                    product.name,
                    product.priceRange.regular?.value,
                    product.priceRange.current.value,
                    product.description,
                    product.reviewScore,
                    product.reviewCount,
                    context
                )

                favoriteButton.contentDescription =
                    itemView.context.getString(R.string.text_my_favorites_accessibility_added_to_favorites)

                // Clearing first stops a recycled row from showing the previous product's image
                // while loading, or when imageUrl is null.
                favOosItemPicture.setImageDrawable(null)
                // Rounding is applied only when the configured default brand is OldNavy; otherwise
                // null is passed.
                product.imageUrl?.let {
                    favOosItemPicture.loadImage(
                        url = it,
                        rounding = if (BrandConfig.getDefault().getBrand() == AppBrand.OldNavy) R.dimen.featured_product_carousel_image_radius else null
                    )
                }
                // Uses the constructor flag, not BrandConfig, to pick the rounded background.
                if (isOldNavy){
                    binding.favOosItemPicture.background = ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.rounded_fav_oos_product_corners
                    )
                }
                binding.brandLogo.setImageResource(getBrandLogoRes(product.brand))
                favOosItemName.text = product.name.capitalize(locale)
                favOosItemColor.text = itemView.context.getString(R.string.color_label_title, product.color.lowercase(currentLocale()))
                favOosItemPrice.text = product.priceRange.buildPrice(context)
                favoriteOosShopSimilarButton.isVisible = !product.primaryCategoryId.isNullOrEmpty()
                // Three cases: product brand code differs from the app's brand code gives
                // INVISIBLE, which keeps the space; same brand with no category gives GONE;
                // otherwise VISIBLE. Example: another brand's product that has a category is still
                // INVISIBLE.
                favoriteOosShopSimilarButton.visibility = if(product.brand.code != BrandConfig.getDefault().getBrand().brandCode) View.INVISIBLE else if (product.primaryCategoryId.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }

        // Skips the action when the holder has no adapter position, e.g. while its row is being
        // removed.
        private fun removeFavorite() {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                // Computed before the removal, so it is true when this row is the only one left.
                val isLastItemAlson = items.size == 1
                // The callback runs before the local removal, so the position passed still points
                // at this product.
                onFavoriteClick(product, bindingAdapterPosition, isLastItemAlson)
                (items as MutableList).removeAt(
                    bindingAdapterPosition
                )
                // Mutating in place does not go through the items setter, so no diff runs and the
                // RecyclerView is told about this one row directly.
                notifyItemRemoved(bindingAdapterPosition)
            }
        }
    }

    /**
     * toString returns text, so the option reads as its label wherever it is turned into a string.
     */
    data class OptionItem(val text: String, @DrawableRes val iconRes: Int) {
        override fun toString() = text
    }

    /**
     * which holds the option's index in the dialog list.
     */
    enum class MenuAction(val which: Int) {
        FAVORITE(0);
    }


    override fun getItemCount() = items.size

    /**
     * Binds the product at the given position into the recycled holder.
     */
    override fun onBindViewHolder(holderFavorites: FavoritesViewHolder, position: Int) =
        holderFavorites.bind(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesViewHolder {
        // Uses the layoutInflater extension imported from app.ui.forms under an alias.
        val inflater = parent.layoutInflater
        val binding = ItemFavoriteOosProductItemBinding.inflate(inflater, parent, false)
        return FavoritesViewHolder(binding)
    }
}
