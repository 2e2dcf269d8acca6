/*
 * Binds a bag-totals rewards row (redeem checkbox, amount selector, remaining-balance label and
 * tender-shift message) and forwards user taps to the three callbacks passed in. bind picks a path
 * from the rewards state. A points-conversion state also stores the preselected item and the
 * amounts list that the click handlers read; a redeem-selector state only restyles the shared
 * views. Both paths end in applySelectorState. The listeners are set once in init, so each tap
 * sees whatever the latest bind stored.
 */
package app.mybag.totals

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.setDebounceClickListener
import app.extensions.scaleTextSize
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemTendershiftMyBagRewardsBinding
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.shared.dropship.model.MyBagUIModel
import com.valvirex.mobile.gap.R
import rewards.model.RewardsState.PointsConversionState
import rewards.model.RewardsState.RedeemSelectorState

class RewardsTenderShiftViewHolder(
    private val binding: ItemTendershiftMyBagRewardsBinding,
    private val onInfoIconClick: () -> Unit,
    private val showRewardsPointsDialog: () -> Unit,
    private val onRedeemOrRemoveRewards: (selectedPoints: PointsConversionItem, shouldRemove: Boolean) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only bindPointsState assigns these. A tap before a points-conversion bind is ignored.
     */
    private lateinit var selectedPoints: PointsConversionItem
    /**
     * Neither field is cleared by bindBalanceState, so after a redeem-selector bind both still
     * hold the values from the last points-conversion bind of this holder.
     */
    private lateinit var pointsAmountList : List<PointsConversionItem>

    init {
        binding.imageInfoIcon.setDebounceClickListener {
            onInfoIconClick.invoke()
        }

        binding.textInputAmount.setDebounceClickListener {
            // The dialog opens only after a points-conversion bind has supplied a non-empty
            // amounts list; otherwise the tap does nothing.
            if (::pointsAmountList.isInitialized && pointsAmountList.isNotEmpty()) {
                showRewardsPointsDialog.invoke()
            }
        }

        // The isPressed check limits the callback to user taps, because setting isChecked in
        // bindPointsState also fires this listener while the button is not pressed; the new
        // checked value is passed as the second argument.
        binding.checkboxRedeemMyRewards.setOnCheckedChangeListener { compoundButton, redeemRewardsChecked ->
            if (compoundButton.isPressed && ::selectedPoints.isInitialized) {
                onRedeemOrRemoveRewards.invoke(
                    selectedPoints,
                    redeemRewardsChecked
                )
            }
        }
    }

    private fun applySelectorState(
        backgroundSelector: Int,
        isRedeemSelectorEnabled: Boolean,
        selectedItemLabel: CharSequence?,
        rewardsCheckboxDrawable : Drawable?
    ) {
        with (binding.textInputAmount) {
            binding.checkboxRedeemMyRewards.buttonDrawable = rewardsCheckboxDrawable

            // On OldNavy the amount field keeps its current background and padding; only the other
            // brands get the state's background selector.
            if (BrandConfig.getDefault().getBrand() != Brand.OldNavy) {
                // setting the background resets the padding, so it is restored afterwards
                val paddingBottom = paddingBottom
                val paddingTop = paddingTop
                val paddingRight = paddingEnd
                val paddingLeft = paddingStart
                setBackgroundResource(backgroundSelector)
                // setPaddingRelative takes start, top, end and bottom, matching the captured start
                // and end values, so both sides are restored in either layout direction.
                setPaddingRelative(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
            }

            isEnabled = isRedeemSelectorEnabled
            text = selectedItemLabel
            this.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        }
    }

    private fun bindPointsState(item: PointsConversionState) {
        // The stored preselection and list are what the checkbox and amount-field listeners read
        // on the next tap.
        selectedPoints = item.preselection
        pointsAmountList = item.amountsList
        binding.checkboxRedeemMyRewards.isEnabled = item.isRedeemSelectorEnabled
        binding.tvRemainingBalance.text = item.remainingBalancePoints
        binding.tvRemainingBalance.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.line_spacing_all_6))
        binding.tvTitleRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.checkboxRedeemMyRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        // This programmatic change reaches the checked-change listener, which ignores it because
        // the button is not pressed.
        binding.checkboxRedeemMyRewards.isChecked = item.arePointsApplied
        applySelectorState(
            backgroundSelector = item.backgroundSelector,
            isRedeemSelectorEnabled = item.isRedeemSelectorEnabled,
            selectedItemLabel = item.selectedItemLabel,
            rewardsCheckboxDrawable = item.rewardsCheckboxDrawable
        )
    }

    /**
     * Leaves the checkbox's checked state and the stored points fields untouched, and sizes the
     * remaining balance from a different dimension than the points path.
     */
    private fun bindBalanceState(item: RedeemSelectorState) {
        binding.checkboxRedeemMyRewards.isEnabled = item.isRedeemSelectorEnabled
        binding.tvRemainingBalance.text = item.remainingBalancePoints
        binding.tvRemainingBalance.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.line_spacing_all_8))
        binding.tvTitleRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        binding.checkboxRedeemMyRewards.scaleTextSize(binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size))
        applySelectorState(
            backgroundSelector = item.backgroundSelector,
            isRedeemSelectorEnabled = item.isRedeemSelectorEnabled,
            selectedItemLabel = item.selectedItemLabel,
            rewardsCheckboxDrawable = item.rewardsCheckboxDrawable
        )
    }

    fun bind(item: MyBagUIModel.MyBagRewardsTenderShiftItem) {
        // Any other state leaves the rewards views as the previous bind left them; only the
        // tender-shift message below is updated.
        when (item.rewardsStateItem) {
            is PointsConversionState -> bindPointsState(item.rewardsStateItem)
            is RedeemSelectorState -> bindBalanceState(item.rewardsStateItem)
            else -> {}
        }

        binding.layoutTenderShift.textTenderShiftMessage.text = item.tenderShiftMessage
    }

}
