/*
 * Shows a text option row whose title and whole row both report the model's id through
 * onItemClick.
 */
package account.options

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemAccountRedesignTextOptionBinding
import com.valvirex.velmedex.presentation.home.profile.account.model.TextOptionModel

class TextOptionViewHolder(
  private val binding: ItemAccountRedesignTextOptionBinding,
  private val onItemClick: (id: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(option: TextOptionModel) {
    binding.textSimpleOption.text = option.title
    binding.textSimpleOption.setDebounceClickListener { onTextClicked(option) }
    // The title may shrink from 16sp down to 12sp and the value from 15sp to 12sp, in 1sp steps,
    // to fit.
    binding.textSimpleOption.setAutoSizeTextTypeUniformWithConfiguration(12, 16, 1, TypedValue.COMPLEX_UNIT_SP)
    binding.textSimpleOptionValue.setAutoSizeTextTypeUniformWithConfiguration(12, 15, 1, TypedValue.COMPLEX_UNIT_SP)

    // A tap on the title goes to its own listener, and a tap elsewhere in the row reaches this
    // one; both pass the same id.
    binding.root.setDebounceClickListener {
      onRowClicked(option)
    }
  }

  private fun onTextClicked(model: TextOptionModel) {
    onItemClick.invoke(model.id)
  }

  private fun onRowClicked(model: TextOptionModel) {
    onItemClick.invoke(model.id)
  }
}
