/*
 * Shows the currently applied filters as removable chips in a ListAdapter of HorizontalFilterTag,
 * with each chip's view type taken from its filter key. onCreateViewHolder picks a layout and
 * holder by walking ordered rules: dark department, clear-all, Gap brand, Athleta on a light PLP,
 * plain department, dark theme, then the default. Every holder receives onTagRemove and
 * featureFlagHelper, and the clear-all holder also receives onItemClick. Binding goes through a
 * safe cast to FilterTagViewHolder, so any holder that is not one is never bound. The diff
 * callback keys chips by value.
 */
package app.filters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import optimizely.OptimizelyClient
import app.search.filter.HorizontalFilterTag
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemClearAllBinding
import com.valvirex.velmedex.databinding.ItemDepartmentFilterTagSelectedBinding
import com.valvirex.velmedex.databinding.ItemDepartmentFilterTagSelectedDarkBinding
import com.valvirex.velmedex.databinding.ItemFilterTagDarkBinding
import com.valvirex.velmedex.databinding.ItemFilterTagSelectedBinding
import com.valvirex.velmedex.databinding.ItemFilterTagSelectedDarkBinding
import com.valvirex.velmedex.databinding.ItemFilterTagSelectedElevatedBinding
import com.valvirex.velmedex.presentation.home.browse.shop.filter.FilterKey
import com.valvirex.mobile.gap.R
import ui.filter.ClearAllTagViewHolder
import ui.filter.DepartmentSelectedDarkTagViewHolder
import ui.filter.DepartmentSelectedTagViewHolder
import ui.filter.FilterTagSelectedDarkViewHolder
import ui.filter.FilterTagSelectedElevatedViewHolder
import ui.filter.FilterTagSelectedViewHolder
import ui.filter.FilterTagViewHolder

class SelectedFilterTagAdapter(
    private val isDarkTheme: Boolean = false,
    private val onTagRemove: (Int, HorizontalFilterTag) -> Unit,
    private val onItemClick: (() -> Unit)? = null,
    private val featureFlagHelper: OptimizelyClient,
    private val isLightPlp: Boolean = false,
) : ListAdapter<HorizontalFilterTag,
    RecyclerView.ViewHolder>(SelectedFilterTagDiffCallback()) {

    /**
     * Using the enum ordinal lets onCreateViewHolder compare viewType against
     * FilterKey.DEPARTMENT.ordinal and FilterKey.CLEAR_ALL.ordinal directly.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].filterKey.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that is not a FilterTagViewHolder is skipped silently rather than failing the
        // cast.
        currentList[position].let {
            (holder as? FilterTagViewHolder)?.bindTag(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The first matching branch wins, so order decides the holder: a department chip under the
        // Gap brand with isDarkTheme false reaches the Gap branch before the plain department
        // branch and gets a non-department holder.
        return when {
            // Only this branch inflates against parent with attachToRoot false, and it binds
            // ItemFilterTagDarkBinding onto the same root, giving the holder two bindings over one
            // view.
            viewType == FilterKey.DEPARTMENT.ordinal && isDarkTheme ->
                ItemDepartmentFilterTagSelectedDarkBinding.inflate(inflater, parent, false).let {
                    DepartmentSelectedDarkTagViewHolder(
                        it,
                        ItemFilterTagDarkBinding.bind(it.root),
                        onTagRemove,
                        featureFlagHelper = featureFlagHelper,
                    )
                }

            // Checked before the brand branches, so the clear-all chip looks the same for every
            // brand, whether or not the PLP is light.
            viewType == FilterKey.CLEAR_ALL.ordinal -> {
                ClearAllTagViewHolder(
                    ItemClearAllBinding.inflate(inflater),
                    onTagRemove,
                    onItemClick = onItemClick,
                    featureFlagHelper = featureFlagHelper,
                )
            }

            // Gap filter tags use the close icon drawable: elevated on light PLP, dark otherwise
            BrandConfig.getDefault().getBrand() == Brand.GAP -> {
                // Under Gap, isLightPlp alone picks the layout; isDarkTheme is not consulted, so a
                // light theme without a light PLP still gets the dark chip.
                if (isLightPlp) {
                    ItemFilterTagSelectedElevatedBinding.inflate(inflater).apply {
                        imageRemoveTag.setImageDrawable(
                            ResourcesCompat.getDrawable(parent.context.resources, R.drawable.ic_close_filter_tag, null)
                        )
                    }.let {
                        // Returns from onCreateViewHolder directly inside let, skipping the
                        // remaining branches of the when.
                        return FilterTagSelectedElevatedViewHolder(it, onTagRemove, featureFlagHelper)
                    }
                } else {
                    ItemFilterTagSelectedDarkBinding.inflate(inflater).apply {
                        imageRemoveTag.setImageDrawable(
                            ResourcesCompat.getDrawable(parent.context.resources, R.drawable.ic_close_filter_tag, null)
                        )
                    }.let {
                        return FilterTagSelectedDarkViewHolder(it, onTagRemove, featureFlagHelper)
                    }
                }
            }

            // Athleta - elevated filter tags for light PLP
            BrandConfig.getDefault().getBrand() == Brand.Athleta && isLightPlp -> {
                // Athleta without a light PLP falls through to the department, dark and default
                // rules below.
                ItemFilterTagSelectedElevatedBinding.inflate(inflater).let {
                    return FilterTagSelectedElevatedViewHolder(it, onTagRemove, featureFlagHelper)
                }
            }

            // Reached only for department chips when the theme is not dark and neither brand
            // branch matched.
            viewType == FilterKey.DEPARTMENT.ordinal ->
                DepartmentSelectedTagViewHolder(
                    ItemDepartmentFilterTagSelectedBinding.inflate(inflater),
                    onTagRemove,
                    featureFlagHelper = featureFlagHelper,
                )

            isDarkTheme ->
                FilterTagSelectedDarkViewHolder(
                    ItemFilterTagSelectedDarkBinding.inflate(inflater),
                    onTagRemove,
                    featureFlagHelper = featureFlagHelper,
                )

            // default
            else ->
                FilterTagSelectedViewHolder(
                    ItemFilterTagSelectedBinding.inflate(inflater),
                    onTagRemove,
                    featureFlagHelper = featureFlagHelper,
                )
        }
    }

    /**
     * Chips with the same value count as the same item; any other field change is a content change
     * and rebinds that chip.
     */
    class SelectedFilterTagDiffCallback : DiffUtil.ItemCallback<HorizontalFilterTag>() {

        override fun areItemsTheSame(
            oldItem: HorizontalFilterTag,
            newItem: HorizontalFilterTag,
        ): Boolean {
            return oldItem.value == newItem.value
        }

        override fun areContentsTheSame(
            oldItem: HorizontalFilterTag,
            newItem: HorizontalFilterTag,
        ): Boolean {
            return oldItem == newItem
        }
    }
}
