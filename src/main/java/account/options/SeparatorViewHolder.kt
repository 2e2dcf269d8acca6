/*
 * Sets a separator row's height from its model; the value goes straight into the layout params, so
 * it is taken in pixels.
 */
package account.options

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemAccountRedesignSeparatorBinding
import com.valvirex.velmedex.presentation.home.profile.account.model.OptionSeparatorObject

class SeparatorViewHolder(
  private val binding: ItemAccountRedesignSeparatorBinding,
) : RecyclerView.ViewHolder(binding.root) {
  fun bind(separatorOptionModel: OptionSeparatorObject) {
    binding.viewSeparator.layoutParams.height = separatorOptionModel.height
  }
}
