/*
 * Binds one reward row showing its name, amount, expiry notice, terms and a code button. The promo
 * title and barcode from the bound item are kept in fields, so a tap on the button can pass them
 * to showCodeAction.
 */
package wallet.rewards.ui

import android.text.Spannable
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.applyUnderline
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemMyRewardsBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem

class RewardCodeViewHolder(
    private val binding: ItemMyRewardsBinding,
    private val showCodeAction: (promoCode: Spannable, barCode: String) -> Unit
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Overwritten on each bind and null before the first; onCodeButtonClicked reads them at tap
     * time.
     */
    private var promoCodeText: Spannable? = null
    private var barCode: String? = null

    init {
        binding.buttonCodeAction.setDebounceClickListener { onCodeButtonClicked() }
        binding.textViewTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Taps are ignored while either stored value is null, so showCodeAction only ever receives
     * both.
     */
    private fun onCodeButtonClicked() {
        when {
            promoCodeText != null && barCode != null ->
                showCodeAction(promoCodeText!!, barCode!!)
            else -> Unit
        }
    }

    fun bindRewardItem(earningItem: MyRewardsEarnAndRedeemItem.RewardItem) {
        promoCodeText = earningItem.promociodigoTitle
        barCode = earningItem.promociodigoCode

        // Athleta shows the name in sentence case: "GIFT CARD" becomes "Gift card".
        if (BrandConfig.getDefault().getBrand() == Brand.Athleta) {
            binding.textSectionTitle.text = earningItem.name.lowercase().replaceFirstChar {
                it.uppercase()
            }
        } else {
            binding.textSectionTitle.text = earningItem.name
        }

        binding.textAmountValue.text = earningItem.amount
        binding.textExpirationDate.text = earningItem.expirationNoticeText
        // LinkMovementMethod set in init makes any link spans in these terms clickable.
        binding.textViewTerms.text = earningItem.termsText.applyUnderline()
        // A disabled button receives no clicks, so items that are not redeemable never reach
        // onCodeButtonClicked.
        binding.buttonCodeAction.isEnabled = earningItem.isRedeemable
        binding.buttonCodeAction.text = earningItem.promociodigoText.applyUnderline()
    }
}
