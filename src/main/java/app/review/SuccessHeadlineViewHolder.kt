/*
 * Shows the submitted review headline as read-only text. bind stores the field, writes its value
 * into the text view and then applies a brand-specific text color; nothing is reported back.
 */
package app.review

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemWriteReviewSuccessHeadlineBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.mobile.gap.R

class SuccessHeadlineViewHolder(
    private val binding: ItemWriteReviewSuccessHeadlineBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var item: WriteReviewField? = null

    fun bind(item: WriteReviewField) {
        this.item = item
        // The safe cast makes a null or non-String value show as empty text instead of throwing.
        binding.headlineText.text = item.value as? String ?: ""
        applyBrandTextColor()
    }

    private fun applyBrandTextColor() {
        // Only the one brand checked here sets an explicit color; other brands leave the text
        // color untouched.
        if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            binding.headlineText.setTextColor(ContextCompat.getColor(binding.headlineText.context, R.color.black_100))
        }
    }
}
