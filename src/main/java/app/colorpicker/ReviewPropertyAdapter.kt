/*
 * Renders a review's detail properties inside an expanded review row. getItemViewType picks layout
 * 1 (text with label) for textboxes and for any property that is not a histogram tag, and layout 2
 * (disabled horizontal radio) for tags whose key has histogram values. Those values are looked up
 * in the reviewProperties list passed at construction, and are handed to the holder when it is
 * bound.
 */
package app.colorpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.forms.inflater as layoutInflater
import app.productdetail.options.ReviewDisabledViewHolder
import app.productdetail.options.TextPropertyViewHolder
import com.valvirex.velmedex.databinding.ItemReviewDisabledHorizontalRadioBinding
import com.valvirex.velmedex.databinding.ItemWriteReviewSuccessTextWithLabelBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewDetailProperty
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewProperty

class ReviewPropertyAdapter(
    private val reviewProperties: List<ReviewProperty>?
) : ListAdapter<ReviewDetailProperty, RecyclerView.ViewHolder>(ReviewDiffCallback()) {

    private fun String.hasHistogramValues(): Boolean {
        // A null definition list, or a key with no histogram definition, gives false, so such tags
        // fall back to the text layout.
        return reviewProperties?.find { it.key == this && it.displayType == "histogram" }?.displayValues?.isNotEmpty()
        ?: false
    }

    private fun String.getHistogramValues(): List<String> {
        // Returns the display values of the first histogram definition with this key, or an empty
        // list when there is none.
        return reviewProperties?.find { it.key == this && it.displayType == "histogram" }?.displayValues ?: listOf()
    }

    override fun getItemViewType(position: Int): Int {
        val reviewDetailProperty = getItem(position)
        val detailProperty: String = reviewDetailProperty.type.orEmpty()
        val key = reviewDetailProperty.key.orEmpty()
        return when {
            detailProperty == "textbox" -> {
                1
            }
            // Tags without histogram values get the text layout through the else branch.
            detailProperty == "tag" && key.hasHistogramValues() -> {
                2
            }
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is TextPropertyViewHolder -> {
            val reviewProperty = getItem(position)
            holder.bindReviewProperty(reviewProperty)
        }

        is ReviewDisabledViewHolder -> {
            val reviewProperty = getItem(position)
            // Type 2 is chosen only when this key has histogram values, so the key is expected to
            // be present here.
            holder.bindReviewProperty(
                reviewProperty,
                getItem(position).key!!.getHistogramValues()
            )
        }

        else -> {
            // No operations
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemWriteReviewSuccessTextWithLabelBinding.inflate(
                    parent.layoutInflater,
                    parent,
                    false
                )
                TextPropertyViewHolder(binding)
            }
            2 -> {
                val binding = ItemReviewDisabledHorizontalRadioBinding.inflate(
                    parent.layoutInflater,
                    parent,
                    false
                )
                ReviewDisabledViewHolder(binding)
            }
            else -> {
                // Only types 1 and 2 are produced by getItemViewType above.
                throw IllegalArgumentException(
                    "This is not a valid view type for WriteReviewSuccessAdapter"
                )
            }
        }
    }

    private class ReviewDiffCallback : DiffUtil.ItemCallback<ReviewDetailProperty>() {

        override fun areItemsTheSame(
            oldItem: ReviewDetailProperty,
            newItem: ReviewDetailProperty,
        ): Boolean {
            // Properties are matched by key alone, so two entries with the same key count as the
            // same row.
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(
            oldItem: ReviewDetailProperty,
            newItem: ReviewDetailProperty,
        ): Boolean {
            return oldItem == newItem
        }
    }
}
