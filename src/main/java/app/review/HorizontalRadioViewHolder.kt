/*
 * Shows an editable three-position slider for a review field and reports a tap back as a copy of
 * the field. bind stores the field, styles the slider, fills the left, center and right options
 * from the first three choices, and registers this holder. It then selects the position whose id
 * matches the first saved value. onItemSelected copies the stored field with a single trimmed
 * value and hands it to the callback, so bind must run first.
 */
package app.review

import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemWriteReviewFormHorizontalRadioBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewValue
import com.valvirex.common.ui.view.CustomHorizontalRadioSlider
import com.valvirex.mobile.gap.R

class HorizontalRadioViewHolder(
    private val binding: ItemWriteReviewFormHorizontalRadioBinding,
    private val onRadioListener: (WriteReviewField) -> Unit
) : RecyclerView.ViewHolder(binding.root), CustomHorizontalRadioSlider.OnItemListener {

    /**
     * Reading this before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var item: WriteReviewField

    /**
     * The slider passes title before id, but the stored value is built id first. For example, ("
     * Small ", "s") becomes WriteReviewValue("s", "Small"), replacing any earlier values.
     */
    override fun onItemSelected(title: String, id: String) {
        val updatedField = item.copy(
            values = listOf(WriteReviewValue(id.trim(), title.trim()))
        )
        onRadioListener(updatedField)
    }

    fun bind(item: WriteReviewField) {
        this.item = item

        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            binding.radioSlider.applyBrandStyle()
        }

        binding.radioSlider.setTitle(item.label.orEmpty())
        binding.radioSlider.setTitleLabelTextAppearance(R.style.TextAppearance_Write_Review_Title_Disabled)

        // The slider always shows three choices: left, center and right.
        val choice0 = item.choices?.get(0)
        // A non-null choices list shorter than three makes List.get throw. A null list leaves
        // every option with an empty title and id.
        val choice1 = item.choices?.get(1)
        val choice2 = item.choices?.get(2)

        binding.radioSlider.setLeftOption(choice0?.value.orEmpty(), choice0?.id.orEmpty())
        binding.radioSlider.setCenterOption(choice1?.value.orEmpty(), choice1?.id.orEmpty())
        binding.radioSlider.setRightOption(choice2?.value.orEmpty(), choice2?.id.orEmpty())

        binding.radioSlider.setOnItemlistener(this)

        // Null values make no selection call; an empty list is read like a null first entry.
        item.values?.let { values ->
            when (values.firstOrNull()?.id) {
                // Branches are checked left, right, then center, and the first equal id wins. If
                // choices is null and values is empty, null equals null and left is selected. If
                // no branch matches, no select call is made.
                choice0?.id -> binding.radioSlider.selectLeft()
                choice2?.id -> binding.radioSlider.selectRight()
                choice1?.id -> binding.radioSlider.selectCenter()
            }
        }
    }
}
