/*
 * Binds a multi-tender offer row: title and termsText go to f and i, and e shows availabilityDate
 * only when one is present and hidePromo is false. bind stores promociodigoText and barcodeData so
 * the listener attached once in init passes the current values to showCodeAction. Taps are ignored
 * while either value is null.
 */
package wallet.rewards.ui

import android.text.Spannable
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeGone
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemMultiTenderOfferBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem.MultiTenderOfferItem

class MultiTenderOfferViewHolder(
    private val binding: ItemMultiTenderOfferBinding,
    private val showCodeAction: (promoCode: Spannable, barCode: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private var promoCode: Spannable? = null
    private var barcode: String? = null

    init {
        binding.b.setDebounceClickListener {
            val promoCode = promoCode ?: return@setDebounceClickListener
            val barcode = barcode ?: return@setDebounceClickListener
            showCodeAction(promoCode, barcode)
        }

        // Set once in init because it depends only on the view; it lets link spans in the terms
        // text that bind puts on i respond to taps.
        binding.i.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bind(item: MultiTenderOfferItem) {
        promoCode = item.promociodigoText
        barcode = item.barcodeData

        // e starts hidden and is shown only when availability is present. shouldHidePromoDates then decides
        // between hiding it and showing the text.
        binding.e.makeGone()
        item.availabilityDate?.let { availability ->
            if (item.hidePromo) {
                // With hidePromo=true and a date present, e stays gone; a null date keeps e gone
                // whatever hidePromo is.
                binding.e.makeGone()
            } else {
                binding.e.text = availability
                binding.e.makeVisible()
            }
        }

        binding.run {
            f.text = item.title
            i.text = item.termsText
        }
    }
}
