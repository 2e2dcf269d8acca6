/*
 * Binds one filter-group row: a header showing the group label and its selection count, an arrow,
 * and a nested list fed by the FilterSizeAdapter that the parent adapter passes in. Each bind
 * counts the selected entries in the child list, installs a fresh selection listener on that child
 * adapter and attaches it to the nested RecyclerView. Header taps go back to the parent adapter's
 * callback with this holder and its current position, and that callback calls setExpanded to show
 * or hide the list and rotate the arrow. Child selections refresh the header count and are
 * forwarded to the ChildItemClickListener with the group label.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.filter.size

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.ArrowAnimator
import app.core.Brand
import com.valvirex.velmedex.databinding.ItemFilterSizeParentBinding
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.mobile.gap.R
import app.ui.BrandConfig
import app.filter.FilterSizeAdapter
import app.search.filter.ItemSelectionListener
import utils.setAccessibilityClassName
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener

class FilterSizeParentViewHolder(
    binding: ItemFilterSizeParentBinding,
    private val onParentItemClick: (FilterSizeParentViewHolder, Int, String) -> Unit,
    private val childItemClickListener: FilterParentAdapter.ChildItemClickListener
) :
    RecyclerView.ViewHolder(binding.root) {

    private val binding = ItemFilterSizeParentBinding.bind(this.itemView)
    private val arrowAnimator = ArrowAnimator()
    private val expandedDescription =
        binding.root.context.getString(R.string.text_accessibility_expanded)
    private val collapsedDescription =
        binding.root.context.getString(R.string.text_accessibility_collapsed)

    fun bind(
        label: String,
        isExpanded: Boolean,
        filterAdapter: FilterSizeAdapter,
        position: Int
    ) {
        // Count the currently selected filter items
        val selectionCount = filterAdapter.currentList.filter { it.isSelected }
        // For example, if two entries in the child list are selected, the header shows the label
        // formatted with a count of 2.
        setHeaderText(label, selectionCount.size, isExpanded)
        setExpanded(isExpanded)
        filterAdapter.setFilterItemClickListener(
            object : ItemSelectionListener<FilterEntryModel> {
                override fun onItemSelected(filterItem: FilterEntryModel, selectedItems: Int) {
                    // Stamps each selected entry with the parent row position captured at bind
                    // time, so the receiver can tell which group it came from.
                    filterItem.position = position
                    // Uses the count reported by the child adapter, and the expanded state as it
                    // was at bind time, for the header's text and description.
                    setHeaderText(label, selectedItems, isExpanded)
                    childItemClickListener.onChildItemClick(filterItem, label)
                }
            }
        )

        binding.recyclerFilterSize.apply {
            // A new layout manager is created on every bind, replacing any manager left by the
            // previous binding of this holder.
            layoutManager = LinearLayoutManager(this@FilterSizeParentViewHolder.itemView.context)
            setHasFixedSize(true)
            adapter = filterAdapter
        }

        binding.txtFilterSize.setDebounceClickListener {
            // Reads bindingAdapterPosition at click time rather than the bound position, so the
            // index stays current if rows shift after binding.
            onParentItemClick.invoke(this@FilterSizeParentViewHolder, bindingAdapterPosition, label)
        }
        // Makes accessibility services announce the header as a button.
        binding.txtFilterSize.setAccessibilityClassName(Button::class.java.name)

        // Only OldNavy and GAP restyle the header; GAP also hides the divider, and other brands
        // keep the layout's styling.
        if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
            binding.txtFilterSize.setTextAppearance(R.style.TextAppearance_Filter_ExpandableSizeFilterParent)
        }
        if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
            binding.divider.visibility = View.GONE
            binding.txtFilterSize.setTextAppearance(R.style.TextAppearance_Filter_ExpandableSizeFilterChild_GAP)
        }
    }

    private fun setHeaderText(header: String, selection: Int, expanded: Boolean) {
        // Appends the expanded or collapsed description directly to the header, with no separator
        // between them.
        val headerAccessDescription =
            header + if (expanded) expandedDescription else collapsedDescription

        // With a selection count of 0 the header shows the bare label; any positive count goes
        // through the count format string for both the text and the description.
        if (selection > 0) {
            binding.txtFilterSize.text = itemView.context.getString(
                R.string.update_label_with_item_count_format,
                header,
                selection
            )
            binding.txtFilterSize.contentDescription = itemView.context.getString(
                R.string.update_label_with_item_count_format,
                headerAccessDescription,
                selection
            )
        } else {
            binding.txtFilterSize.text = header
            binding.txtFilterSize.contentDescription = headerAccessDescription
        }
    }

    /**
     * Called from bind and from the parent adapter's click handler; it toggles the visibility of
     * the nested list and animates the arrow to match.
     */
    fun setExpanded(isExpanded: Boolean) {
        if (isExpanded) {
            binding.recyclerFilterSize.makeVisible()
            animateExpand(binding.ivArrow)
        } else {
            binding.recyclerFilterSize.makeGone()
            animateCollapse(binding.ivArrow)
        }
    }

    fun animateExpand(view: View) {
        arrowAnimator.expand(view)
    }

    fun animateCollapse(view: View) {
        arrowAnimator.collapse(view)
    }
}
