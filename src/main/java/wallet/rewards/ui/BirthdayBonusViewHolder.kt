/*
 * Binds the birthday-bonus prompt row. The title and information text go to e and d, and b is
 * shown only when the item is not hidden and has addButtonText. The item is kept in a field so the
 * listener set once in init passes the item bound last to addBirthdayAction.
 */
package wallet.rewards.ui

import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemBirthdayBonusBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.BirthdayBonusItem

class BirthdayBonusViewHolder(
    private val binding: ItemBirthdayBonusBinding,
    private val addBirthdayAction: (BirthdayBonusItem) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private var birthdayBonusItem: BirthdayBonusItem? = null

    init {
        binding.b.setDebounceClickListener {
            // Taps before the first bind are ignored because no item is stored yet.
            val item = birthdayBonusItem ?: return@setDebounceClickListener
            addBirthdayAction(item)
        }
    }

    fun bind(birthdayBonusItem: BirthdayBonusItem) {
        this.birthdayBonusItem = birthdayBonusItem

        binding.run {
            e.text = birthdayBonusItem.currentMonthBirthdays.title
            d.text = birthdayBonusItem.currentMonthBirthdays.informationBox

            // Both branches first set b to gone, so b becomes visible only when hide is false and
            // addButtonText is non-null; for example, hide=false with null text leaves b gone.
            if (birthdayBonusItem.currentMonthBirthdays.hide) {
                b.makeGone()
            } else {
                b.makeGone()
                birthdayBonusItem.currentMonthBirthdays.addButtonText?.let {
                    b.text = it
                    b.makeVisible()
                }
            }
        }
    }
}
