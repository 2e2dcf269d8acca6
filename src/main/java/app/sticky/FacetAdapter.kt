/*
 * Shows filter, sort and facet entries as buttons, and each tap goes to one of three callbacks
 * supplied at construction. bind builds the button text from the item's label or string resource,
 * adds a positive count, and applies title case and an icon; for one brand it also rounds the
 * corners. When the list holds exactly two items, each button is sized from half the screen width;
 * otherwise it wraps its content. The combined flag is read at bind time and changes how the
 * filter count is worded.
 */
package app.sticky

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.extensions.CaseStyle
import app.extensions.applyCaseType
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemElevatedPlpFacetBinding
import com.valvirex.mobile.gap.R
import items.FacetItem
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import utils.screenWidthPx
import views.ViewInflater

public class FacetAdapter(
    public val onFilterClick: () -> Unit,
    public val onSortClick: () -> Unit,
    public val onFacetClick: (String, String) -> Unit
) : ListAdapter<FacetItem, FacetAdapter.FacetViewHolder>(
    FacetDiffCallback()
) {

    /**
     * Lazy, so the half-screen width is read once on first bind and then kept for the adapter's
     * lifetime.
     */
    private val itemWidth by lazy {
        computeItemWidth()
    }

    private var combined = true

    /**
     * Does not notify the adapter, so rows already bound keep their old text until they are
     * rebound.
     */
    fun setCombined(isCombined: Boolean) {
        combined = isCombined
    }

    private fun computeItemWidth(): Int {
        // Half of the screen width
        return screenWidthPx() / 2
    }

    override fun onBindViewHolder(holder: FacetViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacetViewHolder {
        val inflater = ViewInflater.from(parent)
        val binding = ItemElevatedPlpFacetBinding.inflate(inflater, parent, false)
        return FacetViewHolder(binding)
    }

    public inner class FacetViewHolder(
        private val binding: ItemElevatedPlpFacetBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        public fun bind(item: FacetItem) {
            binding.facetButton.apply {
                // A non-null label wins; otherwise the string resource is used, and with neither
                // the text is empty.
                var text = item.label ?: item.labelRes?.let { context.getString(it) }.orEmpty()
                // For a Filter with count 3 and text "Filter", combined gives
                // filter_and_sort_filtered formatted with 3, otherwise "Filter (3)"; other counted
                // items use filter_filtered.
                if (item is FacetItem.Filter && item.count > 0) {
                    text = if (combined) {
                        context.getString(R.string.filter_and_sort_filtered, item.count)
                    } else {
                        "$text (${item.count})"
                    }
                } else if (item.count > 0) {
                    // This branch formats the resolved label text, including the labelRes fallback.
                    text = context.getString(R.string.filter_filtered, text, item.count)
                }
                setText(text.applyCaseType(CaseStyle.TITLE))

                val icon = item.iconRes?.let { ContextCompat.getDrawable(context, it) }
                // Set even when null so that a recycled button drops the previous item's icon.
                setIcon(icon)
                item.iconGravity?.let {
                    iconGravity = it
                }
                setOnClickListener {
                    when (item) {
                        is FacetItem.Filter -> onFilterClick()
                        is FacetItem.Facet -> onFacetClick(item.name, item.label.orEmpty())
                        is FacetItem.Sort -> onSortClick()
                    }
                }
                if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
                    shapeAppearanceModel = ShapeAppearanceModel
                        .builder()
                        .setAllCorners(CornerFamily.ROUNDED, resources.getDimensionPixelSize(R.dimen.radius_corner_8).toFloat())
                        .build()
                }
            }

            binding.root.apply {
                layoutParams.width = calculateItemWidth()
                requestLayout()
            }
        }

        private fun calculateItemWidth(): Int {
            // Example: on a 1080px screen with margin_all_12 resolving to 36px, each of two
            // buttons gets 540 - 72 = 468px.
            return if (currentList.size == 2) {
                itemWidth - itemView.context.resources.getDimension(R.dimen.margin_all_12).toInt() * 2
            } else {
                ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Identity is full equality, so any changed field makes DiffUtil treat the entry as removed
     * and inserted, and the label check only ever runs for equal items.
     */
    public class FacetDiffCallback : DiffUtil.ItemCallback<FacetItem>() {
        override fun areItemsTheSame(oldItem: FacetItem, newItem: FacetItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FacetItem, newItem: FacetItem): Boolean {
            return oldItem.label == newItem.label
        }
    }
}
