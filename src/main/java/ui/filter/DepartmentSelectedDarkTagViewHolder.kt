/*
 * Adapts the dark selected-department layout to FilterTagViewHolder. The root comes from the outer
 * binding, and the remove icon and text come from a separate child binding. onItemClick is left to
 * the base class's default.
 */
package ui.filter

import com.valvirex.velmedex.databinding.ItemDepartmentFilterTagSelectedDarkBinding
import com.valvirex.velmedex.databinding.ItemFilterTagDarkBinding

import optimizely.OptimizelyClient
import app.search.filter.HorizontalFilterTag

internal class DepartmentSelectedDarkTagViewHolder(
    binding: ItemDepartmentFilterTagSelectedDarkBinding,
    childBinding: ItemFilterTagDarkBinding,
    onTagRemove: (Int, HorizontalFilterTag) -> Unit,
    featureFlagHelper: OptimizelyClient
) : FilterTagViewHolder(
    itemView = binding.root,
    ivRemoveTag = childBinding.imageRemoveTag,
    textView = childBinding.textFilterSelectedTag,
    onTagRemove = onTagRemove,
    featureFlagHelper = featureFlagHelper
)
