/*
 * Renders one payment-method row: the method text, plus an optional card icon drawn at the start
 * of the text at a size taken from dimension resources. Recycled holders could otherwise keep an
 * old icon, so every path through bind either sets the start drawable or clears all compound
 * drawables.
 */
package app.account.myorders

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemMyOrdersVisualPaymentMethodBinding
import com.valvirex.velmedex.presentation.home.profile.account.myorders.details.model.MyOrderDetailsPaymentMethodUiModels
import com.valvirex.mobile.gap.R

class PaymentMethodViewHolder(private val binding: ItemMyOrdersVisualPaymentMethodBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(myOrdersDetailsPaymentMethod: MyOrderDetailsPaymentMethodUiModels.MyOrderDetailsPaymentMethod) {
        val context: Context = binding.root.context
        // No card resource clears the compound drawables and only updates the text.
        myOrdersDetailsPaymentMethod.cardResource?.let { res ->
            binding.b.setCompoundDrawables(
                ContextCompat.getDrawable(context, res)?.apply {
                    // setCompoundDrawables draws the drawable with the bounds it already has, so
                    // they are set here: width from dimen_all_24 and height from dimen_all_16,
                    // both in pixels from getDimension and truncated by toInt.
                    setBounds(
                        0,
                        0,
                        context.resources.getDimension(R.dimen.dimen_all_24).toInt(),
                        context.resources.getDimension(R.dimen.dimen_all_16).toInt()
                    )
                },
                null,
                null,
                null
            )
        } ?: binding.b.setCompoundDrawables(null, null, null, null)

        // The text is set after the drawable in both branches, so the method name always matches
        // the current model.
        binding.b.text = myOrdersDetailsPaymentMethod.method
    }
}
