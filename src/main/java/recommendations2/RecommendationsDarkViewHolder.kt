/*
 * Binds one horizontal carousel of recommended products inside a parent list. Each bind sets the
 * title, sends the scheme's items to a nested adapter, returns to a saved horizontal scroll
 * position and reports later positions through onScroll. Product clicks become onProductSelected
 * calls built from the most recently bound scheme, and favorite clicks go straight to
 * onFavoriteClicked.
 */
package recommendations2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recommendations3.ProductRecommendationsAdapter2
import com.valvirex.velmedex.databinding.ItemProductRecommendationsDarkBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SpecialProductTile
import pdp.recommendations.ProductVariant

class RecommendationsDarkViewHolder(
    private val binding: ItemProductRecommendationsDarkBinding,
    private val onProductSelected: (String, String, String, String) -> Unit,
    private val onFavoriteClicked: (Item) -> Unit,
    recyclerViewPool: RecyclerView.RecycledViewPool,
    private val showSpecialTile: Boolean,
    private val specialTile: SpecialProductTile?,
    private val activeVariant: ProductVariant,
    private val scrollPosition: Int,
    private val onScroll: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    init {
        with(binding.recyclerRecommendations) {
            // Sharing the pool passed in lets the nested lists of several carousels reuse item
            // views from one cache instead of each keeping its own.
            setRecycledViewPool(recyclerViewPool)
        }
    }

    private var adapter: ProductRecommendationsAdapter2? = null

    private var currentScheme: Scheme? = null

    /**
     * One listener instance lives as long as the holder, so bind can remove it before adding it
     * again; without the removal, each rebind would stack another copy and onScroll would fire
     * once per bind.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Reports the layout manager's item position back to the host
            onScroll(
                (recyclerView.layoutManager as LinearLayoutManager)
                    .findFirstVisibleItemPosition(),
            )
        }
    }

    fun bind(recommendation: Scheme) {
        binding.textTitleRecommendations.text = recommendation.boxTitle
        currentScheme = recommendation
        // The adapter is created only on the first bind. Every bind submits the current items,
        // and clicks report the most recently bound scheme.
        if (adapter == null) {
            adapter = ProductRecommendationsAdapter2(
                showSpecialTile,
                specialTile,
                activeVariant,
                { productId, position ->
                    currentScheme?.let { selectProduct(it, productId, position) }
                },
                { item -> handleFavoriteClicked(item) },
            )
            binding.recyclerRecommendations.adapter = adapter
        }
        adapter?.submitList(recommendation.items)
        // Zero counts as no saved position, so a carousel at its start is not scrolled.
        // scrollPosition is fixed at construction, so every rebind jumps to the same item.
        if (scrollPosition != 0) {
            binding.recyclerRecommendations.scrollToPosition(scrollPosition)
        }
        binding.recyclerRecommendations.removeOnScrollListener(scrollListener)
        binding.recyclerRecommendations.addOnScrollListener(scrollListener)
    }

    private fun selectProduct(scheme: Scheme, productId: String, position: Int) {
        // For example, productId "p1" clicked at position 3 gives onProductSelected("p1",
        // scheme.title, "3", scheme.boxTitle).
        onProductSelected(productId, scheme.title, position.toString(), scheme.boxTitle)
    }

    private fun handleFavoriteClicked(item: Item) {
        onFavoriteClicked(item)
    }
}
