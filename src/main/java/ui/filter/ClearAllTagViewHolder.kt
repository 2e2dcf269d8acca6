/*
 * Adapts the clear-all item layout to FilterTagViewHolder by passing its root and text view, with
 * no remove-tag image view, and forwarding the removal callback, optional click callback and
 * feature-flag client.
 */
package ui.filter

import com.valvirex.velmedex.databinding.ItemClearAllBinding

import optimizely.OptimizelyClient
import app.search.filter.HorizontalFilterTag

class ClearAllTagViewHolder(
    binding: ItemClearAllBinding,
    onTagRemove: (Int, HorizontalFilterTag) -> Unit,
    onItemClick: (() -> Unit)?,
    featureFlagHelper: OptimizelyClient
) : FilterTagViewHolder(
    itemView = binding.root,
    ivRemoveTag = null,
    textView = binding.textFilterSelectedTag,
    onTagRemove = onTagRemove,
    featureFlagHelper = featureFlagHelper,
    onItemClick = onItemClick
)
