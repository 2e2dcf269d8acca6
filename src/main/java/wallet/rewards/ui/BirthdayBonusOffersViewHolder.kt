/*
 * Binds a birthday-bonus offer row and forwards taps on b and e to the two callbacks supplied by
 * the constructor. bind copies the item's promo code, barcode and legal terms into fields. The
 * listeners installed once in init read those fields, so a recycled holder acts on the item it
 * last bound. Text for c, d, b and e comes from currentMonthBirthdays, and e's text goes through
 * applyUnderline() for one brand value only.
 */
package wallet.rewards.ui

import android.text.Spannable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.applyUnderline
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemBirthdayBonusOffersBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem

class BirthdayBonusOffersViewHolder(
    private val binding: ItemBirthdayBonusOffersBinding,
    private val showCodeAction: (promoCode: Spannable, barcode: String) -> Unit,
    private val viewOfferTermsAction: (legalTerms: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind; the b listener does nothing while either this or barcode is null.
     */
    private var promoCode: Spannable? = null
    private var barcode: String? = null
    /**
     * lateinit, so bind must run before e is tapped, since reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var details: String

    init {
        binding.b.setDebounceClickListener {
            val promoCode = promoCode ?: return@setDebounceClickListener
            val barcode = barcode ?: return@setDebounceClickListener
            showCodeAction(promoCode, barcode)
        }
        binding.e.setDebounceClickListener {
            viewOfferTermsAction(details)
        }
    }

    fun bind(birthdayBonusItem: MyRewardsEarnAndRedeemItem.BirthdayBonusOfferItem) {
        promoCode = birthdayBonusItem.currentMonthBirthdays.promoCode
        barcode = birthdayBonusItem.currentMonthBirthdays.barcode
        details = birthdayBonusItem.currentMonthBirthdays.legalTerms

        binding.run {
            c.text = birthdayBonusItem.currentMonthBirthdays.title

            // d is hidden first so that a recycled holder that showed a range for an earlier item
            // does not keep it when rangeAvailable is null.
            d.visibility = View.GONE
            birthdayBonusItem.currentMonthBirthdays.rangeAvailable?.let { rewardValidity ->
                d.text = rewardValidity
                d.makeVisible()
            }

            b.text = birthdayBonusItem.currentMonthBirthdays.button
            e.text = when (BrandConfig.getDefault().getBrand()) {
                Brand.Athleta -> birthdayBonusItem.currentMonthBirthdays.viewDetails.applyUnderline()
                else -> birthdayBonusItem.currentMonthBirthdays.viewDetails
            }
        }
    }

}
