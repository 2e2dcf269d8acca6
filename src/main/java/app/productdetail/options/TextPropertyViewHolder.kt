package app.productdetail.options

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemWriteReviewSuccessTextWithLabelBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewDetailProperty

/**
 * A review's answer to one text question as a labelled row, "Fit: True to size", the label in
 * bold; several values are joined with ", ".
 */
class TextPropertyViewHolder(
    private val binding: ItemWriteReviewSuccessTextWithLabelBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindReviewProperty(property: ReviewDetailProperty) {
        val header = property.label.orEmpty() + ": "
        binding.txtWriteReviewValueWithLabel.text = SpannableStringBuilder(header).apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, header.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(property.value.orEmpty().joinToString(", "))
        }
    }
}
