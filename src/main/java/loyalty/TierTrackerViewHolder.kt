/*
 * Binds one tier-tracker card. bind fills the title, description and call-to-action text, sets the
 * progress bar from the tier's goal and current spend, and rescales the texts. The card and
 * call-to-action clicks are set once in init to callbacks that take no card data, so they stay
 * valid when the holder is recycled.
 */
package loyalty

import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import app.extensions.scaleTextSize
import com.valvirex.velmedex.databinding.ItemAccountRedesignTierTrackerBinding
import com.valvirex.velmedex.presentation.home.profile.account.newAccountDesign.model.OnAccountRedesignLoyaltyInformation
import com.valvirex.mobile.gap.R

internal class TierTrackerViewHolder(
    private val binding: ItemAccountRedesignTierTrackerBinding,
    private val onItemClick: () -> Unit,
    private val onTierTrackerDetailClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        itemView.setDebounceClickListener { onItemClick() }
        binding.cardCallToAction.setDebounceClickListener { onTierTrackerDetailClick() }
    }

    internal fun bind(
        tierTrackerUiInfo: OnAccountRedesignLoyaltyInformation.AccountRedesignTierTrackerUiInfo
    ) {
        binding.cardTitle.text = tierTrackerUiInfo.tierTitle
        binding.cardDescription.text = tierTrackerUiInfo.tierDescription
        binding.cardCallToAction.text = tierTrackerUiInfo.tierCallToAction
        // max is set before progress because ProgressBar clamps progress to the range 0 to max. If
        // the old max were 100 and progress were set to 150 first, it would clamp to 100 and still
        // read 100 after max became 200. A currentSpend above goalSpend shows as a full bar.
        binding.tierProgress.max = tierTrackerUiInfo.tierProgress.goalSpend
        binding.tierProgress.progress = tierTrackerUiInfo.tierProgress.currentSpend

        binding.cardTitle.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.line_spacing_all_8)
        )
        binding.cardDescription.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.line_spacing_all_6)
        )
        binding.cardCallToAction.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.line_spacing_all_8)
        )
    }
}
