/*
 * Adapts the selected-filter layout to FilterTagViewHolder by passing its root, remove icon and
 * text view. It forwards the removal callback and feature-flag client and keeps the default
 * onItemClick.
 */
package ui.filter

import com.valvirex.velmedex.databinding.ItemFilterTagSelectedBinding

import optimizely.OptimizelyClient
import app.search.filter.HorizontalFilterTag

class FilterTagSelectedViewHolder(
    binding: ItemFilterTagSelectedBinding,
    onTagRemove: (Int, HorizontalFilterTag) -> Unit,
    featureFlagHelper: OptimizelyClient
) : FilterTagViewHolder(
    itemView = binding.root,
    ivRemoveTag = binding.imageRemoveTag,
    textView = binding.textFilterSelectedTag,
    onTagRemove = onTagRemove,
    featureFlagHelper = featureFlagHelper
)
