/*
 * Shows one department filter tag in a RecyclerView row and handles taps on it. When the holder is
 * neither single-selection nor CDP, a tap toggles isSelectedByUser on the bound entry inside the
 * shared departmentTags list, restyles the chip and reports the list through onDataSetChanged.
 * Every tap then reports the entry through onDepartmentSelected. The current brand decides the
 * chip's stroke, background and text colours. bind must run before any tap, because the click
 * handler reads the lateinit entry.
 */
package ui.filter

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.ui.BrandConfig
import app.core.Brand

import com.valvirex.velmedex.databinding.ItemDepartmentFilterTagBinding
import com.valvirex.velmedex.databinding.ItemDepartmentFilterTagDarkBinding
import com.valvirex.velmedex.framework.home.shop.departments.cdp.model.FilterEntryModel
import com.valvirex.mobile.gap.R

import app.extensions.CaseStyle
import app.extensions.applyCaseType

internal class DepartmentFilterTagViewHolder(
    itemView: View,
    private val isForCDP: Boolean,
    private val isSingleTagSelection: Boolean,
    private val isDarkTheme: Boolean,
    private val departmentTags: ArrayList<FilterEntryModel>,
    private val onDepartmentSelected: (FilterEntryModel, Boolean) -> Unit,
    private val onDataSetChanged: ((ArrayList<FilterEntryModel>) -> Unit),
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set by bind; a tap before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var departmentTag: FilterEntryModel

    /**
     * Chosen once at construction, so itemView must be inflated from the layout that matches
     * isDarkTheme, or the binding's bind call fails on the missing views.
     */
    private val tagViews: DepartmentTagViews =
        if (isDarkTheme)
            DepartmentTagViews(ItemDepartmentFilterTagDarkBinding.bind(itemView), isDarkTheme)
        else
            DepartmentTagViews(ItemDepartmentFilterTagBinding.bind(itemView), isDarkTheme)

    val tagContainer: View
        get() = tagViews.getContainer()

    val labelView: TextView
        get() = tagViews.getTextView()

    /**
     * The listener is attached once and reads departmentTag when the tap happens, so a recycled
     * holder acts on whichever entry was bound last.
     */
    init {
        labelView.setOnClickListener { onTagClicked(it) }
        initBrandBackground()
    }

    private fun onTagClicked(v: View) {
        // Single-selection and CDP holders skip all list changes and styling and only report the
        // tap.
        if (!isSingleTagSelection && !isForCDP) {
            if (!departmentTag.isSelectedByUser) {
                departmentTag.isSelectedByUser = true
                applySelectedStyle()
                // clear any selections from other tags
                for (item in departmentTags) {
                    // Uses equals, so an entry equal to the tapped one keeps its flag.
                    if (departmentTag != item) {
                        item.isSelectedByUser = false
                    }
                }
            } else {
                departmentTag.isSelectedByUser = false
                applyUnselectedStyle()
                val replaceIndex = departmentTags.indexOf(departmentTag)
                departmentTags[replaceIndex] = departmentTag
            }
            // Passes the same list object that was just changed in place.
            onDataSetChanged(departmentTags)
        }
        // The second argument is always true, and this call comes after the list update.
        onDepartmentSelected(departmentTag, true)
    }

    /**
     * Runs once per holder from init, not on each bind.
     */
    private fun initBrandBackground() {
        (tagContainer.background as GradientDrawable).apply {
            // mutate gives this chip its own drawable state, so the stroke change does not show on
            // other views that share the same background.
            mutate()
            val colorRes = when (BrandConfig.getDefault().getBrand()) {
                Brand.GAP -> R.color.gap_primary_color
                Brand.BananaRepublic -> R.color.banana_republic_dark_primary_color
                Brand.Athleta -> R.color.athleta_primary_color
                else -> R.color.gp_neutral
            }
            // For OldNavy the colour chosen above goes unused, because the whole background is
            // swapped for a fixed shape.
            if (BrandConfig.getDefault().getBrand() != Brand.OldNavy) {
                val strokeColor = ContextCompat.getColor(tagContainer.context, colorRes)
                // The stroke width is 1 pixel, not 1 dp.
                setStroke(1, strokeColor)
            } else {
               tagContainer.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.shape_filter_tag_department
                )
            }
        }
    }

    /**
     * For example, OldNavy gets black text on shape_filter_tag_department, while Athleta falls to
     * the else branch and gets mine_shaft text on the dark shape.
     */
    private fun applyUnselectedStyle() {
        val colorTextRes = when (BrandConfig.getDefault().getBrand()) {
            Brand.OldNavy -> R.color.black_color
            Brand.BananaRepublic -> R.color.banana_republic_dark_primary_color
            else -> R.color.mine_shaft
        }
        labelView.setTextColor(ContextCompat.getColor(itemView.context, colorTextRes))
        tagContainer.background = ContextCompat.getDrawable(
            itemView.context,
            if (BrandConfig.getDefault().getBrand() != Brand.OldNavy){
                R.drawable.shape_filter_tag_department_dark
            } else {
                R.drawable.shape_filter_tag_department
            }
        )
    }

    /**
     * All brands share the same white text and selected shape.
     */
    private fun applySelectedStyle() {
        labelView.setTextColor(
            ContextCompat.getColor(itemView.context, R.color.white)
        )
        tagContainer.background = ContextCompat.getDrawable(
            itemView.context,
            R.drawable.shape_filter_tag_department_selected
        )
    }

    /**
     * Call on every bind so the holder's tapped entry and its look match the row.
     */
    fun bind(departmentTag: FilterEntryModel) {
        this.departmentTag = departmentTag
        // A null label leaves the text empty.
        labelView.text = departmentTag.label?.applyCaseType(CaseStyle.TITLE)
        val shouldApplyStyles = !isSingleTagSelection && !isForCDP
        // Without styling, single-selection and CDP chips keep the background set in init.
        if(shouldApplyStyles){
            if (this.departmentTag.isSelectedByUser) {
                applySelectedStyle()
            } else {
                applyUnselectedStyle()
            }
        }

    }
}
