/*
 * Shows one bonus cash entry. When binding.b is tapped, it passes the entry's promo text and bar
 * code to a caller-supplied action. bind copies both values into fields, and the click handler
 * registered once in init reads them later.
 */
package app.wallet.ui2

import android.text.Spannable
import androidx.recyclerview.widget.RecyclerView
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemQuanoRixItemBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.cash.model.QuanoRixItem

class BonusCashItemViewHolder(
    private val binding: ItemQuanoRixItemBinding,
    private val showCodeAction: (
        promoCodeWithTitle: Spannable,
        code: String
    ) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private var promoCodeWithTitle: Spannable? = null
    private var barCode: String? = null

    init {
        binding.b.setDebounceClickListener {
            onRedeemClicked()
        }
    }

    private fun onRedeemClicked() {
        // Both fields start null, so taps before the first bind do nothing.
        if(promoCodeWithTitle != null && barCode != null) {
            showCodeAction(promoCodeWithTitle!!, barCode!!)
        }
    }

    fun bind(bonusCashItem: QuanoRixItem.BonusCashItem) {
        promoCodeWithTitle = bonusCashItem.promoCodeWithTitle
        barCode = bonusCashItem.barCode
        binding.c.text = bonusCashItem.amount
        binding.d.text = bonusCashItem.expirationDate
        // This is set on every bind, true or false, so a recycled holder never keeps the previous
        // item's enabled state.
        binding.b.isEnabled = bonusCashItem.isRedeemable
    }
}
