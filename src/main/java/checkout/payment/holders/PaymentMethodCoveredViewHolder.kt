/*
 * Holds the covered-payment row view; it binds no data and handles no clicks.
 */
package checkout.payment.holders

import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemPaymentMethodCoveredBinding

class PaymentMethodCoveredViewHolder(
    binding: ItemPaymentMethodCoveredBinding
) : RecyclerView.ViewHolder(binding.root)
