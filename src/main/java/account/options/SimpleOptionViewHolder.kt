/*
 * Shows a title and description row and reports taps with the bound model's id.
 */
package account.options

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.makeGone
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemAccountRedesignSimpleOptionBinding
import com.valvirex.velmedex.presentation.home.profile.account.model.SimpleOptionModel

class SimpleOptionViewHolder(
  private val binding: ItemAccountRedesignSimpleOptionBinding,
  private val onItemClick: (id: Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Assigned in bind and read by the listener set in init, so a tap reports the id of whichever
   * model this holder last showed.
   */
  private lateinit var option: SimpleOptionModel

  init {
    itemView.setOnClickListener(this::onItemClicked)
  }

  private fun onItemClicked(view: View) {
    onItemClick.invoke(option.id)
  }

  fun bind(simpleOptionModel: SimpleOptionModel) {
    option = simpleOptionModel
    binding.textSimpleOptionTitle.text = simpleOptionModel.title
    binding.textSimpleOptionDescription.text = simpleOptionModel.description
    // For the GAP brand the icon is hidden and the title's start margin is set to 0; other brands
    // show the model's icon instead.
    if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
      binding.imageSimpleOption.makeGone()
      val marginLayoutParams = binding.textSimpleOptionTitle.layoutParams as ViewGroup.MarginLayoutParams
      marginLayoutParams.marginStart = ITEM_START
      binding.textSimpleOptionTitle.layoutParams = marginLayoutParams
    } else {
      binding.imageSimpleOption.setImageResource(simpleOptionModel.iconId)
    }
  }

  private companion object {
    const val ITEM_START = 0
  }
}
