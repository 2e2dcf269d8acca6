/*
 * Shows a Barclays card tile in a RecyclerView and reports taps on the tile and on its
 * make-payment button through one callback. bind stores the item and its action code for the click
 * handlers; while the action code is null, both taps do nothing. Listeners, margins and button
 * corners are set once in init, while bind refreshes the text, visibility and button state each
 * time the holder is reused.
 */
package wallet

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.AccountBarclaysTileLayoutBinding
import com.valvirex.velmedex.presentation.home.shared.WalletItem.BarclaysCardItem
import com.valvirex.mobile.gap.R

class BarclaysCardViewHolder(
    private val binding: AccountBarclaysTileLayoutBinding,
    private val onBarclaysCardClick: (actionCode: Int, data: BarclaysCardItem?) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only the click handlers read this, and they first require a non-null actionCode, which bind
     * sets together with this field.
     */
    private lateinit var itemCard: BarclaysCardItem
    private var actionCode: Int? = null

    init {
        val paddingHorizontal =
            binding.root.context.resources.getDimension(R.dimen.margin_16).toInt()
        val paddingBottom = binding.root.context.resources.getDimension(R.dimen.margin_16).toInt()

        binding.root.setDebounceClickListener { fireCardClick() }
        binding.b.setDebounceClickListener { fireMakePaymentClick() }

        (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // margin_16 goes to the left, top and right; the bottom margin is 0.
            setMargins(paddingHorizontal, paddingBottom, paddingHorizontal, 0)
        }

        // Every brand except OldNavy gets square button corners.
        if (BrandConfig.getDefault().getBrand() != Brand.OldNavy)
            binding.b.cornerRadius = 0
    }

    private fun fireCardClick() {
        actionCode?.let { onBarclaysCardClick(it, itemCard) }
    }

    private fun fireMakePaymentClick() {
        // Fixed action code for the make-payment button
        actionCode?.let { onBarclaysCardClick(14, itemCard) }
    }

    fun bind(creditCardItem: BarclaysCardItem) {
        itemCard = creditCardItem
        actionCode = creditCardItem.action
        binding.d.setImageResource(creditCardItem.drawableId)
        binding.g.text = creditCardItem.name
        binding.h.text = creditCardItem.number
        binding.f.text = creditCardItem.outstandingBalance

        // The payment button is enabled only when a due value exists; otherwise the due text is
        // cleared so a reused holder shows no stale value.
        if (creditCardItem.nextPaymentDue != null) {
            binding.l.text = creditCardItem.nextPaymentDue
            binding.b.isEnabled = true
        } else {
            binding.l.text = null
            binding.b.isEnabled = false
        }
        binding.j.text = creditCardItem.availableBalance

        // Non-brand tiles hide the payment button, the balance and due texts and two further
        // views.
        if (creditCardItem.isBrandTile) {
            binding.b.makeVisible()
            binding.f.makeVisible()
            binding.k.makeVisible()
            binding.j.makeVisible()
            binding.i.makeVisible()
            binding.l.makeVisible()
        } else {
            binding.b.makeGone()
            binding.f.makeGone()
            binding.k.makeGone()
            binding.j.makeGone()
            binding.i.makeGone()
            binding.l.makeGone()
        }

        binding.c.apply {
            elevation = 0f
            strokeWidth = 0
            setCardBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.light_white))
        }
    }
}
