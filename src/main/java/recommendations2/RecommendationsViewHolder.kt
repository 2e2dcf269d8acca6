/*
 * Binds one horizontal product-recommendation carousel inside a parent list, with styling that
 * depends on the configured brand. Each bind sets a sentence-cased title and sends the scheme's
 * items to a nested list adapter that is created once. It applies extra background, constraint,
 * padding and text styling for one brand value, returns to the saved scroll position, and
 * registers a fresh scroll listener that reports the first visible item through onScroll. Product
 * clicks pass through selectProduct, which drops the add flag and forwards the id, scheme title,
 * position text and box title.
 */
package recommendations2

import android.graphics.Typeface
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.applyTextStyle
import app.extensions.CaseStyle
import app.extensions.applyCaseType
import app.recommendations3.ProductRecommendationsListAdapter
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemProductRecommendationsBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.Scheme
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.SpecialProductTile
import com.valvirex.mobile.gap.R
import pdp.recommendations.ProductVariant

class RecommendationsViewHolder(
    private val binding: ItemProductRecommendationsBinding,
    private val onProductSelected: (String, String, String, String) -> Unit,
    recyclerViewPool: RecyclerView.RecycledViewPool,
    private val onFavoriteClicked: (Item) -> Unit,
    private val showSpecialTile: Boolean,
    private val specialTile: SpecialProductTile,
    private val activeVariant: ProductVariant,
    private val scrollPosition: Int,
    private val onScroll: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        with(binding.recyclerRecommendations) {
            setRecycledViewPool(recyclerViewPool)
        }
    }

    private var adapter: ProductRecommendationsListAdapter? = null
    /**
     * Must be set before any click reads it. bind assigns it before creating the adapter, so every
     * click sees an initialized value.
     */
    private lateinit var currentScheme: Scheme
    /**
     * Keeps the listener added by the last bind so the next bind can remove it, because a new
     * listener object is built on every bind.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    fun bind(recommendation: Scheme) {
        binding.textTitleRecommendations.text = recommendation.boxTitle.applyCaseType(CaseStyle.SENTENCE)

        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            binding.textTitleRecommendations.setTextAppearance(R.style.TextAppearance_Carousel_Title_AT)
        }

        // The adapter is set only on the first bind; the click lambda reads the current scheme.
        currentScheme = recommendation
        if (adapter == null) {
            adapter = ProductRecommendationsListAdapter(
                showSpecialTile,
                specialTile,
                onFavoriteClicked,
                activeVariant,
                { productId, add, position -> selectProduct(currentScheme, productId, add, position) },
            )
            binding.recyclerRecommendations.adapter = adapter
        }
        adapter?.submitList(recommendation.items)
        if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            with(binding) {
                // Banana Republic recs styling
                root.setBackgroundResource(R.color.banana_republic_dark_background_color)
                // Cloning root's current constraints and adding one link keeps every other
                // constraint as laid out. Applying them back then pins the title's end to the
                // parent's end.
                ConstraintSet().apply {
                    clone(root)
                    connect(textTitleRecommendations.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    applyTo(root)
                }
                // Zero padding on all four sides lets the nested list span the full width of the
                // dark background.
                recyclerRecommendations.setPadding(0, 0, 0, 0)
                binding.textTitleRecommendations.applyTextStyle(Typeface.NORMAL)
                binding.textTitleRecommendations.setTextAppearance(R.style.TextAppearance_FeaturedBRRecommendation_Title)
            }
        }

        // Zero counts as no saved position. scrollPosition is fixed at construction, so each
        // rebind scrolls to the same item.
        if (scrollPosition != 0) {
            binding.recyclerRecommendations.scrollToPosition(scrollPosition)
        }
        // Removing the previous listener before adding the new one keeps one listener per holder,
        // so onScroll fires once per scroll event however often bind runs.
        scrollListener?.let { binding.recyclerRecommendations.removeOnScrollListener(it) }
        binding.recyclerRecommendations.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Reports the layout manager's item position back to the host
                    onScroll(
                        (recyclerView.layoutManager as LinearLayoutManager)
                            .findFirstVisibleItemPosition(),
                    )
                }
            }.also { scrollListener = it },
        )
    }

    private fun selectProduct(scheme: Scheme, productId: String, add: Boolean?, position: Int) {
        // add is not used. For example, productId "p1" at position 0 gives onProductSelected("p1",
        // scheme.title, "0", scheme.boxTitle).
        onProductSelected(productId, scheme.title, position.toString(), scheme.boxTitle)
    }
}
