/*
 * Shows one review attribute as a read-only three-position slider: a title, left, center and right
 * anchor labels, and the chosen position. The stored value is compared with the anchors regardless
 * of case. A missing or unmatched value falls back to the right position. The same bind builds the
 * slider group's spoken description from the title and the value.
 */
package app.productdetail.options

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemReviewDisabledHorizontalRadioBinding
import com.valvirex.velmedex.domain.home.browse.shop.departments.pdp.model.ReviewDetailProperty
import com.valvirex.common.ui.view.CustomHorizontalRadioSlider
import com.valvirex.mobile.gap.R

class ReviewDisabledViewHolder(private val binding: ItemReviewDisabledHorizontalRadioBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var reviewProperty: ReviewDetailProperty? = null
    private var labels: List<String>? = null

    /**
     * The label list is read by index, the first three entries becoming left, center and right. An
     * empty list leaves the slider's options, selection and description as they were.
     */
    fun bindReviewProperty(item: ReviewDetailProperty, labels: List<String>) {
        this.reviewProperty = item
        this.labels = labels
        binding.radioSlider.apply {
            this.setTitle(item.label.orEmpty())

            setTitleLabelTextAppearance(R.style.TextAppearance_Read_Review_Title_Disabled)

            if (labels.isNotEmpty()) {
                // Only the first character is uppercased, e.g. "small" becomes "Small".
                val leftAnchoTitle = labels[0].replaceFirstChar { it.uppercase() }
                val centerAnchoTitle = labels[1].replaceFirstChar { it.uppercase() }
                val rightAnchoTitle = labels[2].replaceFirstChar { it.uppercase() }
                this.setLeftOption(leftAnchoTitle, "")
                this.setCenterOption(centerAnchoTitle, "")
                this.setRightOption(rightAnchoTitle, "")
                val value = item.value?.firstOrNull()
                // Falls back to the right anchor when there is no value, e.g. title "Fit", no
                // value and right anchor "Large" gives "Fit Large selected". An unmatched value is
                // still spoken as given.
                this.setDisabledRadioSliderGroupAccessibility(item.label.orEmpty() + " " + value.orEmpty().ifEmpty { rightAnchoTitle } + " selected")
                if (!value.isNullOrEmpty()) {
                    item.value?.get(0)?.let { selected ->
                        when (selected.lowercase()) {
                            leftAnchoTitle.lowercase() -> {
                                this.setDisabledSelection(CustomHorizontalRadioSlider.Position.LEFT)
                            }

                            centerAnchoTitle.lowercase() -> {
                                this.setDisabledSelection(CustomHorizontalRadioSlider.Position.CENTER)
                            }

                            rightAnchoTitle.lowercase() -> {
                                this.setDisabledSelection(CustomHorizontalRadioSlider.Position.RIGHT)
                            }

                            else -> {
                                this.setDisabledSelection(CustomHorizontalRadioSlider.Position.RIGHT)
                            }
                        }
                    }
                } else {
                    // An empty or null value selects RIGHT, matching the right anchor named in the
                    // description.
                    this.setDisabledSelection(CustomHorizontalRadioSlider.Position.RIGHT)
                }
            }
        }
    }
}
