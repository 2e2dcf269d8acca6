/*
 * Holds the footer row of the orders list: one text view that shows a caller-supplied spannable
 * with tappable links, enlarged to the extra-large text size when the default brand is Athleta.
 */
package myorders3

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemMyOrdersFooterBinding
import com.valvirex.mobile.gap.R
import app.core.Brand
import app.ui.BrandConfig

class FooterViewHolder(
    private val binding: ItemMyOrdersFooterBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        applyBrandTextSize()
    }

    private fun applyBrandTextSize() {
        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            val resources = binding.root.context.resources
            val textSize = resources.getDimension(R.dimen.xl_text_size)
            // getDimension returns pixels, so the size is set in px units to avoid scaling it a
            // second time.
            binding.tvFooter.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
    }

    fun bindSpannable(spannable: Spannable) {
        binding.tvFooter.text = spannable
        // LinkMovementMethod lets clickable spans in the text respond to taps.
        binding.tvFooter.movementMethod = LinkMovementMethod.getInstance()
    }
}
