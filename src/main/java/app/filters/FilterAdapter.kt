/*
 * Shows FilterCategory rows in a RecyclerView through a ListAdapter that diffs with
 * FilterDiffCallback. Each row shows a capitalized title with a selected-count suffix and, when
 * the category has selected filters, a title-cased summary of them. Tapping a row passes its item
 * to onFilterClicked. Each view holder picks its text appearance and arrow icon from the brand
 * that BrandConfig reports when the holder is created.
 */
package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.SelectedCountFormatter
import app.core.util.capitalizeWords
import app.core.util.makeGone
import app.core.util.makeVisible
import app.extensions.CaseStyle
import app.extensions.applyCaseType
import app.search.filter.FilterCategory
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemFilterBinding
import com.valvirex.mobile.gap.R

class FilterAdapter(private val onFilterClicked: (item: FilterCategory) -> Unit) :
    ListAdapter<FilterCategory, FilterAdapter.FilterViewHolder>(FilterAdapter.FilterDiffCallback()) {
    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filterItem = getItem(position)
        // The "style" id is labelled "category" instead of its filterName; both branches add the
        // same count suffix from SelectedCountFormatter.
        holder.filterText.text = if (filterItem.filterId == "style")
            "category".capitalizeWords() + SelectedCountFormatter.format(filterItem.selectedFiltersCount)
        else
            filterItem.filterName.capitalizeWords() + SelectedCountFormatter.format(filterItem.selectedFiltersCount)
        // Both branches set visibility, because a recycled holder keeps whatever state the
        // previous row left.
        if(!filterItem.selectedFilters.isNullOrEmpty()) {
            holder.selectedFiltersText.makeVisible()
            holder.selectedFiltersText.text = filterItem.selectedFilters.applyCaseType(CaseStyle.TITLE)
        }else
            holder.selectedFiltersText.makeGone()

        // The listener is replaced on every bind, so the click reports the item at this position
        // and not one from an earlier binding.
        holder.containerFilter.setOnClickListener { onFilterClicked.invoke(filterItem) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val binding = ItemFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    inner class FilterViewHolder(binding: ItemFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val containerFilter: ConstraintLayout = binding.containerFilter
        val filterText: TextView = binding.textFilter
        val selectedFiltersText: TextView = binding.textSelectedFilters

        /**
         * Because this when is an expression, it must cover every Brand value; adding a brand
         * requires a branch here. It is evaluated once per holder.
         */
        private val textAppearance = when (BrandConfig.getDefault().getBrand()) {
            Brand.OldNavy -> R.style.TextAppearance_Filter_CategoryFilterStyle_On
            Brand.BananaRepublic -> R.style.TextAppearance_Filter_CategoryFilterStyle_Br
            Brand.GAP -> R.style.TextAppearance_Filter_CategoryFilterStyle_Gap
            Brand.Athleta -> R.style.TextAppearance_Filter_CategoryFilterStyle_At
        }

        init {
            binding.textFilter.setTextAppearance(textAppearance)
            // Only BananaRepublic and Athleta swap the arrow drawable, and only BananaRepublic
            // restyles the selected-filters text; other brands keep the layout defaults.
            if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
                binding.imageArrow.setImageResource(R.drawable.ic_arrow_br)
                binding.textSelectedFilters.setTextAppearance(R.style.ProductListDark_Filter_Category_SelectedFiltersString_Dark)
            }

            if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
                binding.imageArrow.setImageResource(R.drawable.ic_arrow_at)
            }

        }
    }

    class FilterDiffCallback : DiffUtil.ItemCallback<FilterCategory>() {
        override fun areItemsTheSame(oldItem: FilterCategory, newItem: FilterCategory): Boolean {
            // Uses FilterCategory's own equals, so every compared field must match for two entries
            // to count as the same item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FilterCategory, newItem: FilterCategory): Boolean {
            // DiffUtil calls this only after areItemsTheSame returns true. Ids are compared
            // ignoring case, so "Style" and "style" match.
            return oldItem.filterId.equals(newItem.filterId, true)
        }

    }
}
