package wallet.rewards.details

import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemWalletRewardsDetailsTermsConditionsBinding

/** The rewards list's closing row: the "see details / terms and conditions" text with its links. */
class DetailsTermsConditionsViewHolder(
    private val binding: ItemWalletRewardsDetailsTermsConditionsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindDescription(description: CharSequence) {
        binding.description.movementMethod = LinkMovementMethod.getInstance()
        binding.description.text = description
    }
}
