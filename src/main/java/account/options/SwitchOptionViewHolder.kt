/*
 * Shows a titled switch and, on a tap on the overlay row, flips the switch, then hands the new
 * value and a setter to the callback.
 */
package account.options

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemAccountRedesignSwitchOptionBinding
import com.valvirex.velmedex.presentation.home.profile.account.model.SwitchOptionModel

class SwitchOptionViewHolder(
  private val binding: ItemAccountRedesignSwitchOptionBinding,
  private val onSwitchItemClick: (id: Int, switchValue: Boolean, updateSwitch: (Boolean) -> Unit) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

  fun bind(option: SwitchOptionModel) {
    binding.textSwitchOption.text = option.title
    binding.switchOption.isChecked = option.isChecked
    binding.viewSwitchActionOverlay.setDebounceClickListener {
      onSwitchRowClicked(binding, option)
    }
  }

  private fun onSwitchRowClicked(
    binding: ItemAccountRedesignSwitchOptionBinding,
    model: SwitchOptionModel,
  ) {
    // Flipped before the callback so the change shows at once: an unchecked switch becomes checked
    // and true is passed, and the caller can call the setter with false to undo it.
    binding.switchOption.isChecked = !binding.switchOption.isChecked
    onSwitchItemClick.invoke(model.id, binding.switchOption.isChecked, ::setSwitchValue)
  }

  private fun setSwitchValue(value: Boolean) {
    binding.switchOption.isChecked = value
  }
}
