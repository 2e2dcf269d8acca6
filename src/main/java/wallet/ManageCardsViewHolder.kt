/*
 * Binds a manage-cards option row in which a button click passes the option's position to the
 * callback as the action code, with no data. The action code uses a notNull delegate, so a click
 * before bind throws IllegalStateException instead of firing.
 */
package wallet

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.applyUnderline
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.AccountCardComponentBinding
import com.valvirex.velmedex.presentation.home.shared.WalletItem
import com.valvirex.velmedex.presentation.home.shared.WalletItem.ManageGapIncCardsOption
import com.valvirex.mobile.gap.R
import kotlin.properties.Delegates

class ManageCardsViewHolder(
    private val binding: AccountCardComponentBinding,
    private val onItemClick: (actionCode: Int, data: WalletItem?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private var actionCode by Delegates.notNull<Int>()

    init {
        binding.b.setDebounceClickListener { fireItemClick() }
    }

    private fun fireItemClick() {
        onItemClick(actionCode, null)
    }

    fun bind(item: ManageGapIncCardsOption) {
        val context = binding.root.context
        actionCode = item.position
        // For every brand except OldNavy, the current button text is run through applyUnderline
        // again on each bind.
        if (BrandConfig.getDefault().getBrand() != Brand.OldNavy) {
            binding.b.text = binding.b.text.applyUnderline()
        }

        binding.c.apply {
            cardElevation = 0f
            strokeWidth = 0
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.light_white))
        }
    }

}
