/*
 * Works like the dark section-per-row adapter but uses the light layout and
 * RecommendationsViewHolder, whose constructor takes the view pool before the favorite callback,
 * and it requires a non-null special tile. Rows come straight from sections, and updateFavorites
 * flips isFavorite on the shared Item objects in place before requesting rebinds.
 */
package app.recommendations3

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.ItemProductRecommendationsBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SpecialProductTile

import pdp.recommendations.ProductVariant

import recommendations2.RecommendationsViewHolder

import views.ViewInflater

class ProductRecommendationsAdapter(
    private val onFavoriteClicked: (item: Item) -> Unit,
    private val sections: List<Scheme>,
    private val showSpecialTile: Boolean,
    private val specialTile: SpecialProductTile,
    private val activeVariant: ProductVariant,
    private val scrollPosition: Int,
    private val onScroll: (Int) -> Unit,
    private val onProductSelected: (pdpId: String, productId: String, brandId: String, source: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Shared by the nested lists of every section
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Matches on the id prefix before the first hyphen, or on the whole id when there is no
     * hyphen. An item in productIds is set to true and notified even if it was already true, while
     * other items are notified only when they go from true to false.
     */
    fun updateFavorites(productIds: List<String>) {
        sections.forEachIndexed { position, scheme ->
            scheme.items.forEach { item ->
                if (productIds.contains(item.id.substringBefore("-", item.id))) {
                    item.isFavorite = true
                    notifyItemChanged(position)
                } else {
                    if (item.isFavorite == true) {
                        item.isFavorite = false
                        notifyItemChanged(position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = sections.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is RecommendationsViewHolder) {
            holder.bind(sections[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemProductRecommendationsBinding.inflate(ViewInflater.from(parent), parent, false)
        return RecommendationsViewHolder(view, onProductSelected, viewPool, onFavoriteClicked, showSpecialTile, specialTile, activeVariant, scrollPosition, onScroll)
    }
}
