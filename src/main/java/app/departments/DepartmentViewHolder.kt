/*
 * Binds one Division into a list row. It loads the image behind a shimmer placeholder or clears
 * it, shows the name lowercased and passed through capitalizeWords, and reports taps with the
 * division's id, name and category id.
 */
package app.departments

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.capitalizeWords
import app.core.util.setDebounceClickListener
import app.extensions.loadTransformedWithShimmer
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemViewDepartmentsBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division
import com.valvirex.mobile.gap.R
import kotlin.properties.Delegates
import accessibility.AccessibilityUtils

class DepartmentViewHolder(
    private val binding: ItemViewDepartmentsBinding,
    private val onDepartmentSelected: (
        department: String,
        departmentName: String?,
        categoryId: String
    ) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reading this before the first bind throws, so a click must never reach the holder before
     * bind has run.
     */
    private var department by Delegates.notNull<Division>()

    init {
        // The listener is set once per holder and reads the field when clicked, so a recycled
        // holder reports whichever division it was bound to last.
        binding.root.setDebounceClickListener { invokeDepartmentSelected() }
    }

    private fun invokeDepartmentSelected() {
        onDepartmentSelected.invoke(department.id, department.name, department.categoryId)
    }

    fun bind(department: Division) = with(binding) {
        this@DepartmentViewHolder.department = department
        department.image?.let {
            // The GAP brand gets no corner radius. Every other brand uses the carousel image
            // radius.
            imageDepartment.loadTransformedWithShimmer(
                it,
                shimmer = shimmerImg,
                cornerRadius = if (BrandConfig.getDefault().getBrand() == Brand.GAP)
                    null else R.dimen.featured_product_carousel_image_radius
            )
            shimmerImg.visibility = View.VISIBLE
            shimmerImg.startShimmer()
        } ?: run {
            // Clearing the drawable stops a recycled row from showing the previous division's
            // image.
            imageDepartment.setImageDrawable(null)
            shimmerImg.stopShimmer()
            shimmerImg.visibility = View.GONE
        }

        textDepartmentName.text = department.name?.lowercase()?.capitalizeWords()

        // Marks the name as a button for accessibility services, because the whole row responds to
        // taps.
        AccessibilityUtils.setRole(textDepartmentName, Button::class.java.name)
    }
}
