/*
 * Binds a donations card in the rewards list. It shows the points balance, lets the user pick an
 * organization and a donation amount from a dropdown, and passes the chosen conversion item to
 * donateAction. The callbacks are wired once in init. bindDonationsItem stores the current item in
 * localItem, which the click and text handlers then read. The amount field is enabled once the
 * organization label differs from the default prompt. The apply button is enabled only when the
 * amount text is non-empty and the stored organization differs from that prompt.
 */
package wallet.rewards.ui

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.widget.ArrayAdapter
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.applyUnderline
import app.core.util.formatNumber
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import androidx.core.widget.doOnTextChanged
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemWalletRewardsDonationsBinding
import com.valvirex.velmedex.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem
import com.valvirex.mobile.gap.R

class DonationsViewHolder(
    private val binding: ItemWalletRewardsDonationsBinding,
    donateAction: (amount: PointsConversionItem) -> Unit,
    organizationSelectionAction: () -> Unit,
    onPointsSelected: (String) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Prompt shown when no organization is chosen; both the on-screen label and
     * localItem.selectedOrganization are compared against it to tell whether a real choice exists.
     */
    private val defaultOrganizationText: String
    /**
     * Assigned in bindDonationsItem and read by every handler below; being lateinit, reading it
     * before the first bind throws.
     */
    private lateinit var localItem: MyRewardsEarnAndRedeemItem.DonationsItem

    init {
        defaultOrganizationText =
            itemView.context.getString(R.string.text_donations_select_organization)
        binding.layoutDonate.buttonApply.setDebounceClickListener { onDonateClicked(donateAction) }
        binding.layoutDonate.textLearnMore.movementMethod = LinkMovementMethod.getInstance()

        // Fires for user typing and also for the programmatic setText calls in
        // enableDonateControls and disableDonateControls.
        binding.layoutDonate.autoCompleteDonateAmount.doOnTextChanged { s, _, _, _ ->
            onAmountTextChanged(onPointsSelected, s)
        }

        binding.containerSelectOrganization.setDebounceClickListener(500L) { organizationSelectionAction() }

        binding.textOrganizationName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                /* NOOP */
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                /* NOOP */
            }

            // The comparison ignores case, so any label other than the prompt enables the amount
            // field and its layout; only disableDonateControls turns them off again.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().equals(defaultOrganizationText, ignoreCase = true).not()) {
                    binding.layoutDonate.inputLayoutDonateAmount.isEnabled = true
                    binding.layoutDonate.autoCompleteDonateAmount.isEnabled = true
                }
            }
        })

        binding.layoutDonate.textLearnMore.makeVisible()
    }

    private fun findSelectedAmount(): PointsConversionItem {
        val selectedAmount = binding.layoutDonate.autoCompleteDonateAmount.text.toString()
        // first throws when no label matches, which is why onDonateClicked checks with none before
        // calling this.
        return localItem.pointsConversionList.first { it.label == selectedAmount }
    }

    /**
     * Unlike the label watcher, this compares case-sensitively and uses the bound item's
     * organization, not the text currently on screen.
     */
    private fun hasOrganizationChanged(): Boolean = localItem.selectedOrganization.equals(
        other = defaultOrganizationText,
        ignoreCase = false
    ).not()

    private fun onDonateClicked(action: (amount: PointsConversionItem) -> Unit) {
        val selectedAmount = binding.layoutDonate.autoCompleteDonateAmount.text.toString()
        // Typed text that matches no dropdown label is ignored; with labels "500" and "1000",
        // entering "50" returns without calling the action.
        if (localItem.pointsConversionList.none { it.label == selectedAmount }) return
        action(findSelectedAmount())
    }

    private fun onAmountTextChanged(action: (pointsToDonate: String) -> Unit, s: CharSequence?) {
        // Null or empty text disables the button and skips the callback; "500" with an
        // organization chosen enables the button and passes "500" to onPointsSelected.
        val enableDonate = s != null && s.length > 0

        binding.layoutDonate.buttonApply.isEnabled =
            enableDonate && hasOrganizationChanged()

        if (enableDonate) {
            action(s.toString())
        }
    }

    /**
     * Leaves the amount field's enabled state to the organization watcher, which runs when
     * bindDonationsItem sets the organization text.
     */
    private fun enableDonateControls(
        donationAmountsAdapter: ArrayAdapter<PointsConversionItem>,
        activeColor: ColorStateList?,
        previousPointsSelection: String?
    ) {
        binding.layoutDonate.textDisclaimer.makeGone()
        binding.containerSelectOrganization.isEnabled = true
        binding.textOrganizationName.isEnabled = true
        activeColor?.let { ImageViewCompat.setImageTintList(binding.iconOrganization, activeColor) }
        // filter=false stops the dropdown from filtering on the restored text. The
        // onAmountTextChanged listener still fires, so a non-empty previous selection is reported
        // to onPointsSelected again.
        binding.layoutDonate.autoCompleteDonateAmount.setText(previousPointsSelection, false)
        binding.layoutDonate.autoCompleteDonateAmount.setAdapter(donationAmountsAdapter)
    }

    private fun disableDonateControls(inactiveColor: ColorStateList?) {
        binding.layoutDonate.textDisclaimer.makeVisible()
        binding.containerSelectOrganization.isEnabled = false
        binding.textOrganizationName.isEnabled = false
        binding.layoutDonate.inputLayoutDonateAmount.isEnabled = false
        // Clearing the text fires onAmountTextChanged with empty input, which disables the apply
        // button.
        binding.layoutDonate.autoCompleteDonateAmount.setText(null, false)
        binding.layoutDonate.autoCompleteDonateAmount.isEnabled = false
        inactiveColor?.let { ImageViewCompat.setImageTintList(binding.iconOrganization, inactiveColor) }
    }

    /**
     * previousPointsSelection is only applied when the dropdown is enabled; the disabled path
     * clears the amount instead.
     */
    fun bindDonationsItem(donationsItem: MyRewardsEarnAndRedeemItem.DonationsItem, previousPointsSelection: String?) {
        // Must come first: the setText calls below trigger the text listeners, and
        // onAmountTextChanged reads localItem through hasOrganizationChanged.
        localItem = donationsItem
        binding.layoutDonate.textPointsValue.text = itemView.context.getString(
            R.string.text_wallet_rewards_donation_points_value,
            donationsItem.pointsBalance.formatNumber()
        )
        binding.layoutDonate.inputLayoutDonateAmount.setHint(donationsItem.amountHint)
        binding.layoutDonate.buttonApply.setText(donationsItem.donateActionText)

        // GAP underlines only the button text; the Athleta branch below underlines both the button
        // and the learn-more link.
        if (BrandConfig.getDefault().getBrand() == Brand.GAP) {
            binding.layoutDonate.buttonApply.text = binding.layoutDonate.buttonApply.text.applyUnderline()
        }

        binding.layoutDonate.textLearnMore.text = donationsItem.aboutOrganizationsAction
        // Triggers the organization TextWatcher, enabling the amount field when this value is not
        // the default prompt.
        binding.textOrganizationName.setText(donationsItem.selectedOrganization)

        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            binding.layoutDonate.textLearnMore.text = donationsItem.aboutOrganizationsAction.applyUnderline()
            binding.layoutDonate.buttonApply.text = binding.layoutDonate.buttonApply.text.applyUnderline()
        }

        when {
            donationsItem.spinnerEnabled -> enableDonateControls(
                donationsItem.spinnerAdapter,
                donationsItem.activeColor,
                previousPointsSelection
            )
            else -> disableDonateControls(donationsItem.inactiveColor)
        }
    }
}
