/*
 * Shows a read-only three-position slider for a review field, with one position marked as the
 * saved answer. bind stores the field, styles the slider for one brand, and sets the title and the
 * three options from the first three choices. It then builds an accessibility summary and marks a
 * disabled selection by matching the first saved value's id against the choice ids. No listener is
 * registered, so nothing is reported back.
 */
package app.review

import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemReviewDisabledHorizontalRadioBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.common.ui.view.CustomHorizontalRadioSlider
import com.valvirex.mobile.gap.R

class DisabledRadioViewHolder(
    private val binding: ItemReviewDisabledHorizontalRadioBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var item: WriteReviewField? = null

    fun bind(item: WriteReviewField) {
        this.item = item
        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            binding.radioSlider.applyBrandStyle()
        }
        binding.radioSlider.setTitle(item.label.orEmpty())
        binding.radioSlider.setTitleLabelTextAppearance(R.style.TextAppearance_Write_Review_Title_Disabled)

        // The slider always shows three choices: left, center and right.
        val choice0 = item.choices?.get(0)
        // A null choices list leaves all three choices null, so each option gets an empty title
        // and id. A non-null list with fewer than three entries makes List.get throw
        // IndexOutOfBoundsException.
        val choice1 = item.choices?.get(1)
        val choice2 = item.choices?.get(2)

        binding.radioSlider.setLeftOption(choice0?.value.orEmpty(), choice0?.id.orEmpty())
        binding.radioSlider.setCenterOption(choice1?.value.orEmpty(), choice1?.id.orEmpty())
        binding.radioSlider.setRightOption(choice2?.value.orEmpty(), choice2?.id.orEmpty())
        // Only the first value counts; an empty list gives no selected value.
        val selectedValue = item.values?.firstOrNull()
        val selectedId = selectedValue?.id

        // For example, label "Fit" with saved value "True to size" reads "Fit True to size
        // selected". With no saved value it reads "Fit  selected", with two spaces.
        binding.radioSlider.setDisabledRadioSliderGroupAccessibility("${item.label.orEmpty()} ${selectedValue?.value.orEmpty()} selected")

        // Branches are compared with equals, in order, and the first match wins. So a duplicated
        // id resolves to the leftmost position. If choices is null and nothing is saved, null
        // equals null and LEFT is chosen. If nothing matches, RIGHT is chosen.
        when (selectedId) {
            choice0?.id -> binding.radioSlider.setDisabledSelection(CustomHorizontalRadioSlider.Position.LEFT)
            choice1?.id -> binding.radioSlider.setDisabledSelection(CustomHorizontalRadioSlider.Position.CENTER)
            choice2?.id -> binding.radioSlider.setDisabledSelection(CustomHorizontalRadioSlider.Position.RIGHT)
            else -> binding.radioSlider.setDisabledSelection(CustomHorizontalRadioSlider.Position.RIGHT) // default
        }
    }
}
