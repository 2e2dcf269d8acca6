/*
 * Feeds a vertical list where each row is one Scheme section, rendered by
 * RecommendationsDarkViewHolder with the dark layout. Every holder gets the same callbacks,
 * special-tile settings, variant, scroll position and one shared view pool, so nested lists can
 * reuse item views across sections. updateFavorites changes the items inside the sections list in
 * place and then asks RecyclerView to rebind the affected rows.
 */
package app.recommendations3

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valvirex.velmedex.databinding.ItemProductRecommendationsDarkBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SpecialProductTile

import pdp.recommendations.ProductVariant

import recommendations2.RecommendationsDarkViewHolder

import views.ViewInflater

class DarkProductRecommendationsAdapter(
    private val onFavoriteClicked: (item: Item) -> Unit,
    private val showSpecialTile: Boolean,
    private val specialTile: SpecialProductTile?,
    private val sections: List<Scheme>,
    private val activeVariant: ProductVariant,
    private val scrollPosition: Int,
    private val onScroll: (Int) -> Unit,
    private val onProductSelected: (pdpId: String, productId: String, brandId: String, source: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Shared by the nested lists of every section
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Compares the part of each item id before its first hyphen with productIds, so "123-blue"
     * matches "123" and an id with no hyphen is compared whole. A section is notified once for
     * each of its items that is matched or cleared.
     */
    fun updateFavorites(productIds: List<String>) {
        sections.forEachIndexed { sectionIndex, scheme ->
            scheme.items.forEach { item ->
                if (productIds.contains(item.id.substringBefore("-", item.id))) {
                    item.isFavorite = true
                    notifyItemChanged(sectionIndex)
                } else {
                    // A null isFavorite is treated as not favorite and left as it is, and no
                    // rebind is requested for it.
                    if (item.isFavorite == true) {
                        item.isFavorite = false
                        notifyItemChanged(sectionIndex)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = sections.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecommendationsDarkViewHolder) {
            holder.bind(sections[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemProductRecommendationsDarkBinding.inflate(ViewInflater.from(parent), parent, false)
        return RecommendationsDarkViewHolder(view, onProductSelected, onFavoriteClicked, viewPool, showSpecialTile, specialTile, activeVariant, scrollPosition, onScroll)
    }
}
