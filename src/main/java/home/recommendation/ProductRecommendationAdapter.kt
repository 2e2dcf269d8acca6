package home.recommendation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.productrecommendation.ProductRecommendationCarouselViewHolder
import com.valvirex.velmedex.databinding.ItemCarouselProductRecommendationBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.presentation.home.shared.model.ProductRecommendationCarouselUiModel
import com.valvirex.velmedex.domain.Brand
import dialog.list.ItemDiffer
import kotlin.properties.Delegates
import inflater.from

/**
 * Each new items list is diffed against the previous one. Two entries with equal hash codes count
 * as the same item, so a change that leaves the hash unchanged is not redrawn.
 */
internal class ProductRecommendationAdapter(
    private val onProductClick: (product: Item, brand: Brand?, categoryName: String) -> Unit,
    private val onFavoriteClick: ((product: Item, categoryName: String) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemDiffer {

    // Items are compared by hash code when dispatching the diff
    var items: List<ProductRecommendationCarouselUiModel> by Delegates.observable(listOf()) { _, old, new ->
        dispatchDiff(this, old, new) { prev, next ->
            prev.hashCode() == next.hashCode()
        }
    }

    override fun getItemCount() = items.size

    /**
     * There is only one view type, so every holder is the carousel holder and the cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductRecommendationCarouselViewHolder).bind(items[position])
    }

    /**
     * The view is not attached to the parent here because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemCarouselProductRecommendationBinding.inflate(from(parent), parent, false)
            .let { itemBinding ->
                ProductRecommendationCarouselViewHolder(
                    itemBinding = itemBinding,
                    onItemClick = onProductClick,
                    onFavoriteClick = onFavoriteClick
                )
            }
}
