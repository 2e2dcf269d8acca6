/*
 * Shows products in a carousel that always ends with one extra "view all" cell. getItemCount adds
 * that cell, and getItemViewType maps positions inside currentList to a product type chosen by
 * brand and the one position past the list to the view-all type. onCreateViewHolder builds the
 * holder for each type and hands the selection, favorite and last-cell callbacks, plus
 * carouselIndex, to the holders. onBindViewHolder binds only product holders, passing showPrice.
 * ProductDiffCallback matches products by id and then compares them with equals.
 */
package app.featured2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.carousel.ProductCarouselViewAllHolder
import app.carousel.ProductCarouselViewHolder
import app.core.Brand
import app.ui.BrandConfig
import app.ui.forms.inflater as layoutInflater
import com.valvirex.velmedex.databinding.ProductCarouselViewAllBinding
import com.valvirex.velmedex.databinding.RecyclerDarkProductCarouselBinding
import com.valvirex.velmedex.databinding.RecyclerProductCarouselBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.shared.model.ProductUiModel

class ProductCarouselAdapter2(
    private val onProductCarouselItemSelected: (String, Boolean, Int?) -> Unit,
    private val onProductCarouselLastSelected: () -> Unit,
    private val onFavoriteClicked: (ProductUiModel.ProductItemUiModel) -> Unit,
    private val showPrice: Boolean?,
    private val carouselIndex: Int?
) :
    ListAdapter<ProductUiModel.ProductItemUiModel, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    /**
     * The brand is read once per adapter, so every product cell in one instance uses the same
     * light or dark type.
     */
    private val isBananaRepublic = BrandConfig.getDefault().getBrand() === Brand.BananaRepublic

    // View types: 0 = product, 1 = trailing "view all" item, 2 = dark product
    override fun getItemViewType(position: Int): Int {
        // With 3 products, positions 0 to 2 get type 2 for BananaRepublic or type 0 otherwise, and
        // position 3 gets type 1.
        return if (position <= currentList.lastIndex && isBananaRepublic) {
            2
        } else if (position <= currentList.lastIndex) {
            0
        } else {
            1
        }
    }

    override fun getItemCount(): Int {
        // An empty list still gives a count of 1, showing only the view-all cell.
        return currentList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductCarouselViewHolder) {
            // The view-all holder matches neither check, so currentList is never indexed at the
            // extra position.
            holder.bind(currentList[position], showPrice)
        }
        if (holder is app.carousel2.ProductCarouselViewHolder) {
            holder.bind(currentList[position], showPrice)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.layoutInflater

        return when (viewType) {
            0 -> {
                val binding = RecyclerProductCarouselBinding.inflate(inflater, parent, false)
                ProductCarouselViewHolder(
                    binding,
                    onProductCarouselItemSelected,
                    onFavoriteClicked,
                    carouselIndex
                )
            }

            2 -> {
                val binding = RecyclerDarkProductCarouselBinding.inflate(inflater, parent, false)
                app.carousel2.ProductCarouselViewHolder(
                    binding,
                    onProductCarouselItemSelected,
                    onFavoriteClicked,
                    carouselIndex
                )
            }

            else -> {
                val binding = ProductCarouselViewAllBinding.inflate(inflater, parent, false)
                ProductCarouselViewAllHolder(
                    binding,
                    onProductCarouselLastSelected
                )
            }
        }
    }

    private class ProductDiffCallback :
        DiffUtil.ItemCallback<ProductUiModel.ProductItemUiModel>() {

        override fun areItemsTheSame(
            oldItem: ProductUiModel.ProductItemUiModel,
            newItem: ProductUiModel.ProductItemUiModel
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ProductUiModel.ProductItemUiModel,
            newItem: ProductUiModel.ProductItemUiModel
        ): Boolean {
            return oldItem == newItem
        }
    }
}
