/*
 * Renders a dropdown field of the review form and reports the user's pick back as a copied field.
 * bind stores the field, sets title and hint, and styles the border by brand. It then loads the
 * choice list, preselects the first saved value and registers this holder as the listener. Later
 * selections arrive in onItemSelected, which builds a new field from the stored one and passes it
 * to the callback. bind must run before any selection, because item is lateinit.
 */
package app.review

import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemWriteReviewFormDropDownBinding
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.velmedex.framework.home.browse.shop.departments.pdp.model.WriteReviewValue
import com.valvirex.common.ui.view.CustomMaterialDropDown
import com.valvirex.mobile.gap.R

class DropDownViewHolder(
    private val binding: ItemWriteReviewFormDropDownBinding,
    private val onDropDownItemListener: (WriteReviewField) -> Unit
) : RecyclerView.ViewHolder(binding.root), CustomMaterialDropDown.OnDropDownItemSelectedListener {

    /**
     * Reading this before bind throws UninitializedPropertyAccessException. Each bind replaces it,
     * so a selection always copies the most recently bound field.
     */
    private lateinit var item: WriteReviewField

    /**
     * The copy replaces values with exactly one trimmed entry, dropping any earlier values. For
     * example, id " m " and value " Medium " become ("m", "Medium"). The original field is never
     * mutated.
     */
    override fun onItemSelected(id: String, value: String) {
        val updatedField = item.copy(
            values = listOf(WriteReviewValue(id.trim(), value.trim()))
        )
        onDropDownItemListener(updatedField)
    }

    fun bind(item: WriteReviewField) {
        this.item = item

        binding.dropDown.setTitle(item.label.orEmpty())
        binding.dropDown.setHint(item.label.orEmpty())

        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            binding.dropDown.applyHintStyle()
        }

        binding.dropDown.setBorder(getStrokeColorRes(), getBackgroundColorRes())

        // When choices is null, setDropDownList is not called. A null entry becomes a pair of
        // empty strings.
        item.choices?.let { choices ->
            binding.dropDown.setDropDownList(choices.map { it?.id.orEmpty() to it?.value.orEmpty() })
        }

        // Only the first value is preselected; an empty list preselects nothing.
        item.values?.firstOrNull()?.let { value ->
            binding.dropDown.setSelectedItem(value.id.orEmpty() to value.value.orEmpty())
        }

        binding.dropDown.setDropDownItemSelectionListener(this)
    }

    /**
     * The two brands checked here each get their own stroke selector resource, and every other
     * brand gets the default box color.
     */
    private fun getStrokeColorRes(): Int {
        return when {
            BrandConfig.getDefault().getBrand() == Brand.BananaRepublic ->
                R.color.text_input_box_stroke_color_selector_br
            BrandConfig.getDefault().getBrand() == Brand.Athleta ->
                R.color.text_input_box_stroke_color_selector_at
            else -> R.color.write_review_edit_text_box_color
        }
    }

    /**
     * Only the first brand checked gets the white_50 resource; all others get plain white.
     */
    private fun getBackgroundColorRes(): Int {
        return if (BrandConfig.getDefault().getBrand() == Brand.BananaRepublic) {
            R.color.white_50
        } else R.color.white
    }
}
