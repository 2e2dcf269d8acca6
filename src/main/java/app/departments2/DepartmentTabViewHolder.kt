/*
 * Shows one department tab in a RecyclerView and styles it for the current brand and for whether
 * it is selected. The click listener is attached once, when the holder is created. It reads
 * whichever department the most recent bind stored, so bind must run before any tap. Bind sets the
 * title-cased name and a button role, then hands off to one brand-specific styler. Each styler
 * sets a selected or unselected text appearance and shows or hides the underline view. Some
 * stylers also change padding, and the label's original paddings are captured at construction so
 * later binds can restore them.
 */
package app.departments2

import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.makeInvisible
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.core.util.setMargins
import app.extensions.CaseStyle
import app.extensions.applyCaseType
import com.valvirex.velmedex.databinding.ItemViewTabDepartmentsBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division
import com.valvirex.mobile.gap.R
import kotlin.properties.Delegates
import accessibility.AccessibilityUtils

class DepartmentTabViewHolder(
    private val binding: ItemViewTabDepartmentsBinding,
    private val onTabSelected: (String, String?, String?, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The adapter position is read when the tap happens, not when the holder is bound, so it
     * follows later moves; on a detached holder it can be RecyclerView.NO_POSITION (-1).
     */
    init {
        binding.root.setDebounceClickListener {
            onTabSelected(department.id, department.name, department.categoryId, this.absoluteAdapterPosition)
        }
    }

    /**
     * Delegates.notNull throws IllegalStateException if the property is read before the first
     * assignment, which here means a tap before bind.
     */
    private var department: Division by Delegates.notNull()

    /**
     * These three values are the padding the label had as inflated, before any styler changed it.
     * They are read once because the stylers overwrite the live padding.
     */
    private val defaultPaddingLeft = binding.textDepartmentName.paddingLeft
    private val defaultPaddingRight = binding.textDepartmentName.paddingRight
    private val defaultPaddingBottom = binding.textDepartmentName.paddingBottom

    /**
     * A holder can be rebound with a different selected value, so each styler sets both states
     * explicitly rather than relying on what the view already has.
     */
    fun bind(department: Division, brand: Brand, selected: Boolean) {
        this.department = department
        binding.textDepartmentName.text = department.name?.applyCaseType(CaseStyle.TITLE)
        AccessibilityUtils.setRole(binding.textDepartmentName, Button::class.java.name)
        when (brand) {
            Brand.BananaRepublic -> applyBananaRepublicStyle(selected)
            Brand.Athleta -> applyAthletaStyle(selected)
            Brand.GAP -> applyGapStyle(selected)
            Brand.OldNavy -> applyOldNavyStyle(selected)
        }
    }

    private fun applyBananaRepublicStyle(selected: Boolean) {
        if (!selected) {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Label_DepartmentNameTabBR)
            binding.viewSelected.makeInvisible()
        } else {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Label_DepartmentNameTabBRSelected)
            binding.viewSelected.makeVisible()
        }
    }

    private fun applyAthletaStyle(selected: Boolean) {
        if (!selected) {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Label_DepartmentNameTabAT)
            // When unselected, Athleta restores only the bottom padding and keeps whatever left
            // and right padding the label currently has.
            binding.textDepartmentName.setPadding(binding.textDepartmentName.paddingLeft, binding.textDepartmentName.paddingTop, binding.textDepartmentName.paddingRight, defaultPaddingBottom)
            binding.viewSelected.makeInvisible()
        } else {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Label_DepartmentNameTabATSelected)
            // When selected, the bottom padding comes from a dimension resource that the GAP style
            // also uses.
            binding.textDepartmentName.setPadding(binding.textDepartmentName.paddingLeft, binding.textDepartmentName.paddingTop, binding.textDepartmentName.paddingRight, binding.textDepartmentName.context.resources.getDimensionPixelSize(R.dimen.padding_underline_tab_GAP_AT))
            binding.viewSelected.makeVisible()
        }
    }

    private fun applyGapStyle(selected: Boolean) {
        if (!selected) {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Label_DepartmentNameTabGAP)
            // When unselected, GAP restores all three captured paddings, undoing the wider
            // horizontal and bottom padding set in the selected branch.
            binding.textDepartmentName.setPadding(defaultPaddingLeft, binding.textDepartmentName.paddingTop, defaultPaddingRight, defaultPaddingBottom)
            binding.viewSelected.makeInvisible()
        } else {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Label_DepartmentNameTabGAPSelected)
            // When selected, GAP takes the left and right padding from padding_all_2 and the
            // bottom padding from the dimension shared with Athleta; the top padding is kept.
            binding.textDepartmentName.setPadding(binding.textDepartmentName.context.resources.getDimensionPixelSize(R.dimen.padding_all_2),
                                binding.textDepartmentName.paddingTop,
                                binding.textDepartmentName.context.resources.getDimensionPixelSize(R.dimen.padding_all_2),
                                binding.textDepartmentName.context.resources.getDimensionPixelSize(R.dimen.padding_underline_tab_GAP_AT))
            binding.viewSelected.makeVisible()
            // The underline colour is set only when the tab is selected; when it is unselected the
            // underline is simply invisible.
            binding.viewSelected.setBackgroundColor(binding.viewSelected.context.getColor(R.color.gap_primary_color))
        }
    }

    private fun applyOldNavyStyle(selected: Boolean) {
        // Old Navy applies its horizontal padding in both states and keeps the current top and
        // bottom padding.
        binding.textDepartmentName.setPadding(binding.textDepartmentName.context.resources.getDimensionPixelSize(R.dimen.padding_ON_department_tab),
                            binding.textDepartmentName.paddingTop,
                            binding.textDepartmentName.context.resources.getDimensionPixelSize(R.dimen.padding_ON_department_tab),
                            binding.textDepartmentName.paddingBottom)
        // All four margins are reset to zero on every Old Navy bind.
        binding.textDepartmentName.setMargins(0, 0, 0, 0)
        if (!selected) {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Label_DepartmentNameTabON)
            binding.viewSelected.makeInvisible()
        } else {
            binding.textDepartmentName.setTextAppearance(R.style.TextAppearance_Label_DepartmentNameTabONSelected)
            binding.viewSelected.makeVisible()
            // The underline gets a colour resource as its background, instead of the resolved
            // colour that the GAP style uses.
            binding.viewSelected.setBackgroundResource(R.color.old_navy_primary_color)
        }
    }
}
