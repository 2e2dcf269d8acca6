/*
 * Renders one review field as one line: a bold label, then its value, both colored. bind picks the
 * value text by field type and builds a SpannableStringBuilder whose spans cover exactly the
 * appended label and value ranges.
 */
package app.review

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemWriteReviewSuccessTextWithLabelBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.mobile.gap.R

class WriteReviewTextViewHolder(
    private val binding: ItemWriteReviewSuccessTextWithLabelBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var writeReviewField: WriteReviewField? = null

    private fun getLabelColor(): Int {
        // Both branches resolve the same color resource and differ only in whose context is used.
        return if(BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            ContextCompat.getColor(binding.txtWriteReviewValueWithLabel.context, R.color.black_100)
        } else {
            ContextCompat.getColor(binding.txtWriteReviewTitle.context, R.color.black_100)
        }
    }

    fun bind(data: WriteReviewField){
        writeReviewField = data

        val headerText = data.label + ": "
        // A collection field shows only its first entry's value. Any other field shows value only
        // if it is a String, so a number or null gives an empty body.
        val bodyText = if(data.fieldType == "collection"){
            data.values?.firstOrNull()?.value ?: ""
        } else {
            data.value as? String ?: ""
        }

        binding.txtWriteReviewValueWithLabel.apply {
            val headerTextBuilder = SpannableStringBuilder().apply {
                val boldSpan = StyleSpan(Typeface.BOLD)
                val colorSpan = ForegroundColorSpan(getLabelColor())
                // Each span uses offsets taken before its append. For example, label Fit gives the
                // header "Fit: " at 0 to 5, and a value Large then fills 5 to 10.
                val headerStart = this.length
                val headerEnd = headerStart + headerText.length
                this.append(headerText)
                this.setSpan(colorSpan, headerStart, headerEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                this.setSpan(boldSpan, headerStart, headerEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                val bodyColorSpan = ForegroundColorSpan(getLabelColor())
                val bodyStart = this.length
                val bodyEnd = bodyStart + bodyText.length
                this.append(bodyText)
                this.setSpan(bodyColorSpan, bodyStart, bodyEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            }

            text = headerTextBuilder
        }
    }

}
