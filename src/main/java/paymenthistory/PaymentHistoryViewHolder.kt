/*
 * Fills one transaction row from an already mapped PaymentHistoryItem, copying its text as it is
 * and painting the status view with the item's color.
 */
package paymenthistory

import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.barclays.app.presentation.card.payment.history.PaymentHistoryItem
import com.valvirex.wallet.barclays.databinding.ItemTransactionBinding

class PaymentHistoryViewHolder(private val binding: ItemTransactionBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: PaymentHistoryItem) {
        with(binding) {
            concept.text = item.concept
            location.text = item.location
            time.text = item.time
            price.text = item.price
            // A color of 0, which the mapper returns once its Context is gone, draws a fully
            // transparent background.
            status.background = ColorDrawable(item.color)
        }
    }
}
