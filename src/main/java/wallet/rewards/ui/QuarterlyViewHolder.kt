/*
 * Binds a quarterly tier card. It bolds the label of the member's current tier, shows the
 * points-tracker link only when the quarterly bonus is achieved, and fills in the description and
 * duration text. Taps on the link are forwarded to viewPointsTrackerAction.
 */
package wallet.rewards.ui

import android.graphics.Typeface
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemWalletQuarterlyBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem

class QuarterlyViewHolder(
    private val binding: ItemWalletQuarterlyBinding,
    private val viewPointsTrackerAction: () -> Unit,
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        binding.viewPointsTrackerTitle.setDebounceClickListener { onTrackerTitleClicked() }
    }

    private fun onTrackerTitleClicked() {
        viewPointsTrackerAction()
    }

    /**
     * Matching ignores case, so "icon" and "ICON" both bold the Icon label; any other value,
     * including null, leaves both typefaces unchanged.
     */
    private fun applyTierTypeface(tierStatus: String?) {
        when {
            tierStatus.equals("ENTHUSIAST", ignoreCase = true) -> {
                binding.textTierEnthusiast.setTypeface(null, Typeface.BOLD)
                binding.textTierIcon.setTypeface(null, Typeface.NORMAL)
            }
            tierStatus.equals("ICON", ignoreCase = true) -> {
                binding.textTierEnthusiast.setTypeface(null, Typeface.NORMAL)
                binding.textTierIcon.setTypeface(null, Typeface.BOLD)
            }
            else -> Unit
        }
    }

    fun bindQuarterlyItem(item: MyRewardsEarnAndRedeemItem.QuarterlyItem) {
        applyTierTypeface(item.tierStatus)

        // Visibility is set in both cases because the view holder is reused for other rows.
        if (item.isQuarterlyBonusAchieved) {
            binding.viewPointsTrackerTitle.makeVisible()
        } else {
            binding.viewPointsTrackerTitle.makeGone()
        }

        binding.textDescription.text = item.description
        binding.textDurationTitle.text = item.durationTitle
    }
}
