package termsconditions

import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemWalletRewardsDetailsTermsConditionsBinding

/** The terms and conditions text under a rewards list; its links can be tapped. */
class DetailsTermsConditionsViewHolder(
    private val binding: ItemWalletRewardsDetailsTermsConditionsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(description: CharSequence) {
        binding.description.text = description
        binding.description.movementMethod = LinkMovementMethod.getInstance()
    }
}
