/*
 * Adapts the selected-department layout to FilterTagViewHolder by passing its root, remove icon
 * and text view. It forwards the removal callback and feature-flag client and keeps the base
 * class's default onItemClick.
 */
package ui.filter

import com.valvirex.velmedex.databinding.ItemDepartmentFilterTagSelectedBinding

import optimizely.OptimizelyClient
import app.search.filter.HorizontalFilterTag

internal class DepartmentSelectedTagViewHolder(
    binding: ItemDepartmentFilterTagSelectedBinding,
    onTagRemove: (Int, HorizontalFilterTag) -> Unit,
    featureFlagHelper: OptimizelyClient
) : FilterTagViewHolder(
    itemView = binding.root,
    ivRemoveTag = binding.imageRemoveTag,
    textView = binding.textFilterSelectedTag,
    onTagRemove = onTagRemove,
    featureFlagHelper = featureFlagHelper
)
