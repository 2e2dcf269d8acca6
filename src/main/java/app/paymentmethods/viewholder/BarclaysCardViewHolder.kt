/*
 * Shows one row of a card list, either a title or a card name, and reports the account id of the
 * last bound card when the row is tapped.
 */
package app.paymentmethods.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemPaymentMethodBarclaysCardBinding
import com.valvirex.velmedex.presentation.home.profile.account.paymentmethods.model.BarclaysCardItem

class BarclaysCardViewHolder(
    private val binding: ItemPaymentMethodBarclaysCardBinding,
    private val onBarclaysCardClick: ((String) -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    private lateinit var accountId: String

    /**
     * The listener is set once per holder and reads accountId at tap time, so it uses the value
     * from the latest card bind.
     */
    init {
        binding.root.setDebounceClickListener { notifyCardClick() }
    }

    fun bind(item: BarclaysCardItem) {
        when (item) {
            is BarclaysCardItem.BarclaysTitle -> binding.root.setText(item.title)
            is BarclaysCardItem.BarclaysCard -> {
                binding.root.text = item.nameCard
                accountId = item.accountId
            }

        }
    }

    private fun notifyCardClick() {
        // With no callback supplied, a tap does nothing.
        onBarclaysCardClick?.invoke(accountId)
    }
}
