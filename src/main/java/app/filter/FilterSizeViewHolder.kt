/*
 * Binds one size filter row: its label, a check icon, text styling and an accessibility
 * description that all follow the entry's isSelected flag. Brand-specific branches run after the
 * generic styling, so brand text appearances are applied last and override what came before. The
 * click handler from the adapter receives the holder's current adapter position. Dark mode skips
 * the brand tint on the check icon.
 */
package app.filter

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.applyImportanceFlag
import app.core.util.getThemeColor
import app.core.util.makeInvisible
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemFilterSizeChildBinding
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.mobile.gap.R

class FilterSizeViewHolder(
    binding: ItemFilterSizeChildBinding,
    onItemClick: (Int) -> Unit,
    private val isDarkMode: Boolean
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Binds the same root view again, so it refers to the same views as the binding passed in.
     */
    private val binding: ItemFilterSizeChildBinding = ItemFilterSizeChildBinding.bind(itemView)
    private val checkedDescription: String
    private val uncheckedDescription: String

    /**
     * The checked and unchecked phrases are looked up once per holder and reused on every bind.
     */
    init {
        checkedDescription = binding.root.context.getString(R.string.text_accessibility_checked)
        uncheckedDescription = binding.root.context.getString(R.string.text_accessibility_not_checked)
        // The position is read when the click happens, not when the holder is created, so a
        // recycled holder reports its current row.
        itemView.setDebounceClickListener { onItemClick(bindingAdapterPosition) }
    }

    fun bindModel(lastInteractedItem: FilterEntryModel?, sizeItem: FilterEntryModel) {
        binding.tvLabel.text = sizeItem.label

        if (!isDarkMode) {
            // The when is used as an expression, so it must cover every Brand; adding a brand
            // requires a color here.
            val iconColorResId = when (BrandConfig.getDefault().getBrand()) {
                Brand.GAP -> R.color.gap_primary_color
                Brand.OldNavy -> R.color.old_navy_primary_color
                Brand.Athleta -> R.color.athleta_primary_color
                Brand.BananaRepublic -> R.color.banana_republic_dark_background_color
            }

            val iconColor = ContextCompat.getColor(binding.root.context, iconColorResId)
            binding.ivCheck.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        }

        if (sizeItem.isSelected) {
            binding.tvLabel.setTypeface(null, Typeface.BOLD)
            binding.tvLabel.setTextColor(binding.root.context.getThemeColor(R.attr.filterStyleSelectedTextColor))
            binding.ivCheck.makeVisible()
        } else {
            binding.tvLabel.setTypeface(null, Typeface.NORMAL)
            binding.tvLabel.setTextColor(binding.root.context.getThemeColor(R.attr.filterStyleUnselectedTextColor))
            binding.ivCheck.makeInvisible()
        }

        // Applied after the generic branch, so the Athleta text appearance replaces the earlier
        // text styling wherever the style defines an attribute.
        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            if (sizeItem.isSelected) {
                binding.tvLabel.setTypeface(null, Typeface.BOLD)
                binding.tvLabel.setTextAppearance(R.style.TextAppearance_FilterDark_ExpandableSizeFilterChild_AT)
                binding.ivCheck.makeVisible()
            } else {
                binding.tvLabel.setTypeface(null, Typeface.NORMAL)
                binding.tvLabel.setTextAppearance(R.style.TextAppearance_FilterDark_ExpandableSizeFilterChild_AT)
                binding.ivCheck.makeInvisible()
            }
        }

        // Gives, for example, "M" followed by the checked phrase, so screen readers announce the
        // size together with its state.
        itemView.contentDescription = sizeItem.label + " " + if (sizeItem.isSelected) {
            checkedDescription
        } else {
            uncheckedDescription
        }

        if (sizeItem.isLastInteractedItem(lastInteractedItem)) {
            // Posted so the flag is applied after the current bind has finished, not during it.
            itemView.post { itemView.applyImportanceFlag() }
        }

        if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
            binding.tvLabel.setTextAppearance(R.style.TextAppearance_Filter_ExpandableSizeFilterChild)
        }

        // Gap rows hide the divider and use their own text appearance, which overrides any earlier
        // typeface or color.
        if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
            binding.divider.visibility = View.GONE
            binding.tvLabel.setTextAppearance(R.style.TextAppearance_Filter_ExpandableSizeFilterChild_GAP)
        }
    }
}
