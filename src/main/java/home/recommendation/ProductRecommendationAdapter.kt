/*
 * Shows product recommendation models as cart recommendation rows. Assigning items, directly or
 * through submitList, runs dispatchDiff from ItemDiffer with the old and new lists, so the list
 * starts empty and each assignment diffs against the previous one. Only one view type is created,
 * so each holder is a ProductRecommendationViewHolder. Binding casts every entry to
 * ProductRecommendationContentsUiModel, so items must contain only that subtype. The nullable
 * favorite listener is passed to each holder unchanged.
 */
package home.recommendation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.productrecommendation.ProductRecommendationViewHolder
import com.valvirex.velmedex.databinding.RowCartProductRecommendationBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.presentation.home.shared.model.ProductRecommendationUiModel
import app.core.Brand
import dialog.list.ItemDiffer
import kotlin.properties.Delegates
import views.ViewInflater.from

internal class ProductRecommendationAdapter(
    private val productClickListener: (product: Item, brand: Brand, categoryName: String) -> Unit,
    private val favoriteClickListener: ((product: Item, categoryName: String) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemDiffer {

    // Items are compared by hash code when dispatching the diff
    var items: List<ProductRecommendationUiModel> by Delegates.observable(listOf()) { _, old, new ->
        dispatchDiff(old, new) { prev, next ->
            prev.hashCode() == next.hashCode()
        }
    }

    /**
     * Not ListAdapter's submitList: it just assigns items, and the observable delegate runs the
     * diff.
     */
    fun submitList(list: List<ProductRecommendationUiModel>) {
        items = list
    }

    /**
     * Counts the list last assigned to items.
     */
    override fun getItemCount() = items.size

    /**
     * There is only one view type, so every holder is the product holder and the cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductRecommendationViewHolder)
            .bindContents(items[position] as ProductRecommendationUiModel.ProductRecommendationContentsUiModel)
    }

    /**
     * viewType is ignored; each row inflates the same layout and gets the same two listeners.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RowCartProductRecommendationBinding.inflate(from(parent), parent, false)
            .let { itemBinding ->
                ProductRecommendationViewHolder(
                    binding = itemBinding,
                    onProductClick = productClickListener,
                    onFavoriteClick = favoriteClickListener
                )
            }
}
