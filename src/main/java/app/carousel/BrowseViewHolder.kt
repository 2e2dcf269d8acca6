/*
 * Sets up a browse-by-department label entirely in the constructor. It applies brand-specific
 * background or text sizing, takes its text from a theme attribute, and attaches a debounced click
 * that calls the optional callback.
 */
package app.carousel

import android.util.TypedValue
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.resolveAttributeResourceId
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemFeaturedBrowseBinding
import com.valvirex.mobile.gap.R

class BrowseViewHolder(
    binding: ItemFeaturedBrowseBinding,
    onBrowseByDepartmentAction: (() -> Unit)?
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        val context = binding.root.context

        if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            binding.root.setBackgroundColor(getColor(binding.root.context, R.color.banana_republic_dark_background_color))
        }

        // On GAP, the text shrinks to fit, from 16 sp down to 8 sp in 1 sp steps.
        if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
            binding.browseText.setAutoSizeTextTypeUniformWithConfiguration(
                8, 16 , 1,  TypedValue.COMPLEX_UNIT_SP
            )
        }

        // The attribute is resolved to a string resource id, so each theme supplies its own label.
        binding.browseText.text =
            context.getString(
                context.resolveAttributeResourceId( R.attr.departmentsBrowseBy)
            )

        binding.browseText.setDebounceClickListener(onClickAction = {
            invokeBrowseAction(onBrowseByDepartmentAction)
        })
    }

    private fun invokeBrowseAction(onBrowseByDepartmentAction: (() -> Unit)?) {
        // When the callback is null, clicks do nothing.
        onBrowseByDepartmentAction?.invoke()
    }
}
