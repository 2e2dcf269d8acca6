/*
 * Binds a featured-category carousel row. A nested CategoryCarouselAdapter lists the categories
 * and passes taps to onCategorySelected, and a show-all button switches between the first four
 * categories and the full list. bind creates the adapter once per holder, submits a list that
 * matches the expanded flag and stores the full list. The button handler then uses that flag and
 * list to resubmit. Because expanded belongs to the holder, it carries over when the holder is
 * rebound to a different item.
 */
package app.carousel

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.featured2.CategoryCarouselAdapter
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemFeaturedCategoryCarouselBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.mobile.gap.R

class CategoryCarouselViewHolder2(
    private val binding: ItemFeaturedCategoryCarouselBinding,
    private val onCategorySelected: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private var expanded = false
    private var categories: List<FeaturedItem.CuratedCarouselModel>? = null
    private var adapter: CategoryCarouselAdapter? = null

    init {
        val showAllButton = binding.btnShowAll
        showAllButton.setDebounceClickListener {
            // Flipping first lets the branch below submit and label the new state: a collapsed row
            // with ten categories submits all ten, and a second tap submits the first four again.
            expanded = !expanded

            if (expanded) {
                adapter?.submitList(categories)
                showAllButton.text = binding.root.context.getString(R.string.text_label_show_less)
            } else {
                adapter?.submitList(categories?.take(4))
                showAllButton.text = binding.root.context.getString(R.string.text_label_show_all)
            }

            updateShowAllButton()
        }
    }

    /**
     * Only the Athleta brand gets a restyled text appearance and outline background; every other
     * brand keeps the layout's styling.
     */
    private fun updateShowAllButton() {
        when (BrandConfig.getDefault().getBrand()) {
            Brand.Athleta -> {
                binding.btnShowAll.setTextAppearance(R.style.TextAppearance_Button_ShowAllLess_Text_AT_New)
                binding.btnShowAll.background = ContextCompat.getDrawable(binding.root.context, R.drawable.shape_button_outline_black)
            }
            else -> {
            }
        }
    }

    fun bind(categoryCarouselItem: FeaturedItem.CategoryCarouselItem) {
        // The adapter is built on the first bind only and reused on later binds, so the
        // RecyclerView keeps one adapter for the holder's lifetime.
        if (adapter == null) {
            adapter = CategoryCarouselAdapter(onCategorySelected)
            binding.rvCategories.adapter = adapter
        }
        // Collapsed state shows only the first four categories
        if (expanded) {
            adapter?.submitList(categoryCarouselItem.categories)
        } else {
            adapter?.submitList(categoryCarouselItem.categories.take(4))
        }
        updateShowAllButton()
        // Stored after submitting so the show-all handler can resubmit the full list or its first
        // four. Before the first bind, both this and adapter are null, so a tap only flips the
        // flag and relabels the button.
        categories = categoryCarouselItem.categories
    }
}
