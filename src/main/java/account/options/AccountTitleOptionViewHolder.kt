package account.options

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemAccountTitleOptionBinding
import com.valvirex.velmedex.presentation.home.profile.account.model.SimpleTextModel

/**
 *  The view holder to bind the value in the Title option view
 */
class AccountTitleOptionViewHolder(private val binding: ItemAccountTitleOptionBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     *  Bind the title option label
     */
    fun bindTitleOption(titleOptionModel: SimpleTextModel){
        // Only the description is bound, so rebinding a recycled holder replaces the previous
        // row's text.
        binding.textDescription.text = titleOptionModel.description
    }
}
