/*
 * Binds the rewards-redemption row: a checkbox that applies points, an amount field that opens a
 * points dialog, and a remaining-balance label. init sets per-brand text sizes, and each bind then
 * restyles the views for the given RewardsState. PointsConversionState also stores the
 * preselection and the amount list and sets the checkbox state, while RedeemSelectorState leaves
 * those unchanged. Taps are forwarded to the constructor callbacks only after a
 * PointsConversionState bind has set the stored fields. The rewardsFlow fixed at construction
 * decides whether each bind clears the left margin.
 */
package app.mybag.holders

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.annotation.DrawableRes
import app.core.Brand
import app.core.util.setDebounceClickListener
import app.core.util.setMargins
import app.extensions.scaleTextSize
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemRewardsAcceleratedBinding
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.mobile.gap.R
import rewards.model.RewardsState
import androidx.recyclerview.widget.RecyclerView

class RewardsAcceleratedViewHolder(
    private val binding: ItemRewardsAcceleratedBinding,
    private val onInfoIconClick: () -> Unit,
    private val showRewardsPointsDialog: () -> Unit,
    private val onRedeemOrRemoveRewards: (PointsConversionItem, Boolean) -> Unit,
    private val rewardsFlow: RewardsFlow
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both are set only when a PointsConversionState is bound; a RedeemSelectorState bind keeps
     * the previous values. A tap before any PointsConversionState bind is ignored.
     */
    private lateinit var pointsAmountList: List<PointsConversionItem>
    private lateinit var selectedPoints: PointsConversionItem

    init {
        binding.imageInfoIcon.setDebounceClickListener { invokeInfoIconClick() }
        binding.textInputAmount.setDebounceClickListener { invokeRewardsPointsDialog() }
        // bind sets isChecked in code, which also fires this listener; onRedeemCheckedChanged
        // filters those calls out.
        binding.checkboxRedeemMyRewards.setOnCheckedChangeListener { buttonView, isChecked ->
            onRedeemCheckedChanged(buttonView, isChecked)
        }

        // The OldNavy and BananaRepublic branches use identical sizes. The default branch differs
        // only in using xxxxs rather than xxxxxs for the remaining balance. bind calls
        // scaleTextSize on all three views again with other dimensions.
        when (BrandConfig.getDefault().getBrand()) {
            Brand.OldNavy -> {
                binding.tvRemainingBalance.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.xxxxxs_text_size)
                )
                binding.checkboxRedeemMyRewards.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.xs_text_size)
                )
                binding.textInputAmount.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.xxs_text_size),
                )
            }
            Brand.BananaRepublic -> {
                binding.tvRemainingBalance.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.xxxxxs_text_size)
                )
                binding.checkboxRedeemMyRewards.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.xs_text_size)
                )
                binding.textInputAmount.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.xxs_text_size),
                )
            }
            else -> {
                binding.tvRemainingBalance.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size)
                )
                binding.checkboxRedeemMyRewards.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.xs_text_size)
                )
                binding.textInputAmount.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.xxs_text_size),
                )
            }
        }
    }

    private fun invokeInfoIconClick() {
        onInfoIconClick()
    }

    private fun invokeRewardsPointsDialog() {
        // Both checks are needed. The list is unset until a PointsConversionState bind, and an
        // empty list leaves nothing to choose, so the tap does nothing in either case.
        if (::pointsAmountList.isInitialized && pointsAmountList.isNotEmpty()) {
            showRewardsPointsDialog()
        }
    }

    private fun onRedeemCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed separates user taps from programmatic changes. If bind sets isChecked to true,
        // isPressed is normally false, so nothing is forwarded. A user tap that unchecks the box
        // sends the stored selectedPoints with false.
        if (buttonView.isPressed && ::selectedPoints.isInitialized) {
            onRedeemOrRemoveRewards(selectedPoints, isChecked)
        }
    }

    /**
     * Only UnselectedFlow changes behaviour, by clearing the margin in bind. PreselectedFlow keeps
     * the margins as laid out.
     */
    sealed class RewardsFlow {
        object PreselectedFlow : RewardsFlow()
        object UnselectedFlow : RewardsFlow()
    }

    private fun removeLeftMargin() {
        val layoutParam = (binding.root.layoutParams) as? ViewGroup.MarginLayoutParams
        // Layout params that are not MarginLayoutParams are left alone. When the left margin is
        // already 0, nothing is set. Otherwise setMargins receives zeros for every side.
        layoutParam?.let { marginParam ->
            if (marginParam.leftMargin != 0) {
                binding.root.setMargins(0, 0, 0, 0)
            }
        }
    }

    fun bind(item: RewardsState) {
        // Checked on every bind, because a recycled holder may have been given new layout params.
        if (rewardsFlow is RewardsFlow.UnselectedFlow) {
            removeLeftMargin()
        }
        when (item) {
            is RewardsState.PointsConversionState -> {
                // Only this state refreshes the two lateinit fields that the click handlers depend
                // on.
                selectedPoints = item.preselection
                pointsAmountList = item.amountsList
                binding.checkboxRedeemMyRewards.isEnabled = item.isRedeemSelectorEnabled
                binding.tvRemainingBalance.text = item.remainingBalancePoints
                // This state scales the balance with line_spacing_all_6, while RedeemSelectorState
                // uses line_spacing_all_8.
                binding.tvRemainingBalance.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.line_spacing_all_6)
                )
                binding.tvTitleRewards.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size)
                )
                binding.checkboxRedeemMyRewards.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size)
                )
                // Setting this fires the checked-change listener, but its isPressed check keeps it
                // from being reported as a user action.
                binding.checkboxRedeemMyRewards.isChecked = item.arePointsApplied
                applyRedeemSelectorStyle(
                    item.backgroundSelector,
                    item.isRedeemSelectorEnabled,
                    item.selectedItemLabel,
                    item.rewardsCheckboxDrawable
                )
            }

            is RewardsState.RedeemSelectorState -> {
                // The checkbox's checked state and the stored points are not touched here, so they
                // keep the values from the last PointsConversionState.
                binding.checkboxRedeemMyRewards.isEnabled = item.isRedeemSelectorEnabled
                binding.tvRemainingBalance.text = item.remainingBalancePoints
                binding.tvRemainingBalance.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.line_spacing_all_8)
                )
                binding.tvTitleRewards.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size)
                )
                binding.checkboxRedeemMyRewards.scaleTextSize(
                    binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size)
                )
                applyRedeemSelectorStyle(
                    item.backgroundSelector,
                    item.isRedeemSelectorEnabled,
                    item.selectedItemLabel,
                    item.rewardsCheckboxDrawable
                )
            }
        }
    }

    private fun applyRedeemSelectorStyle(
        @DrawableRes backgroundSelector: Int,
        isRedeemSelectorEnabled: Boolean,
        selectedItemLabel: CharSequence,
        rewardsCheckbox: Drawable?
    ) {
        val textInputAmount = binding.textInputAmount
        binding.checkboxRedeemMyRewards.buttonDrawable = rewardsCheckbox
        // OldNavy keeps the layout's own background, so only other brands take backgroundSelector
        // and need the padding restore.
        if (BrandConfig.getDefault().getBrand() != Brand.OldNavy) {
            // Setting a background resets the padding, so it is restored afterwards
            val bottom = textInputAmount.paddingBottom
            val top = textInputAmount.paddingTop
            val right = textInputAmount.paddingEnd
            val left = textInputAmount.paddingStart
            textInputAmount.setBackgroundResource(backgroundSelector)
            // setPaddingRelative puts the saved start and end values back on the same sides in
            // right-to-left layouts.
            textInputAmount.setPaddingRelative(left, top, right, bottom)
        }

        // The amount field is enabled together with the checkbox from the same flag. A disabled
        // field still shows the label.
        textInputAmount.isEnabled = isRedeemSelectorEnabled
        textInputAmount.text = selectedItemLabel
        textInputAmount.scaleTextSize(
            binding.root.context.resources.getDimension(R.dimen.xxxxs_text_size)
        )
    }
}
