/*
 * Shows one Division as a tappable category row in a RecyclerView list. bind stores the division
 * and shows its title-cased name. A debounced click on the row passes the last bound division to
 * the callback. bind must run before any click, because the click handler reads the lateinit item.
 */
package app.bag.adapter2

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemEmptyBagTopCategoriesBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.Division
import com.valvirex.mobile.gap.R
import app.core.Brand
import app.ui.BrandConfig
import app.core.util.setDebounceClickListener
import app.core.util.toTitleCase

class EmptyBagCategoryViewHolder(
    private val binding: ItemEmptyBagTopCategoriesBinding,
    private val onCategoryClicked: (Division) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: Division
    private val context: Context = binding.root.context

    init {
        binding.root.setDebounceClickListener { invokeCategoryClick() }
    }

    private fun invokeCategoryClick() = this.onCategoryClicked(item)

    fun bind(item: Division) {
        this.item = item

        // Only the brand compared here gets the rounded category background; other brands keep the
        // background they already have.
        if (BrandConfig.getDefault().getBrand() == Brand.OldNavy) {
            binding.tvCategory.background =
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.empty_bag_rounded_category_on,
                    null
                )
        }
        binding.tvCategory.text = item.name?.toTitleCase()
    }
}
