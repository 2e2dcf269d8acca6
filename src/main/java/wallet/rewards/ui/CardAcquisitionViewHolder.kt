/*
 * Binds a card-acquisition row: d gets the item's description, c gets the image resource id from
 * creditCardImage, and taps on b call applyAction with no argument. The holder keeps no per-item
 * state.
 */
package wallet.rewards.ui

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemMembershipCardAcquisitionBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.membership.model.MembershipItem
import app.core.util.setDebounceClickListener

class CardAcquisitionViewHolder(
    private val binding: ItemMembershipCardAcquisitionBinding,
    private val applyAction: () -> Unit
) : RecyclerView.ViewHolder(binding.root){

    init {
        binding.b.setDebounceClickListener {
            applyAction()
        }
    }

    fun bind(cardAcquisitionItem: MembershipItem.CardAcquisitionItem) {
        binding.run {
            d.text = cardAcquisitionItem.description
            c.setImageResource(cardAcquisitionItem.creditCardImage)
        }
    }
}
