/*
 * Shows one Barclays card state option in a list row, with a title, an optional subtitle and an
 * icon. Taps on the row go to the callback with the option's action code and no data. bind stores
 * the code and the click handler reads it, so taps before bind are ignored.
 */
package wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemWalletBarclaysCardStateBinding
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.shared.WalletItem.BarclaysStateOption

class BarclaysStateViewHolder(
    private val binding: ItemWalletBarclaysCardStateBinding,
    private val onActionCodeClick: (actionCode: Int, data: WalletItem?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    private var actionCode: Int? = null

    init {
        binding.root.setDebounceClickListener { fireActionCodeClick() }
    }

    private fun fireActionCodeClick() {
        actionCode?.let { onActionCodeClick(it, null) }
    }

    fun bind(stateOption: BarclaysStateOption) {
        actionCode = stateOption.actionCode
        binding.e.text = stateOption.title
        binding.d.apply {
            // A null, empty or blank subtitle hides the subtitle view completely.
            if (stateOption.subtitle?.isNotBlank() == true) {
                visibility = View.VISIBLE
                text = stateOption.subtitle
            } else
                visibility = View.GONE
        }
        binding.c.setImageResource(stateOption.iconId)
    }
}
