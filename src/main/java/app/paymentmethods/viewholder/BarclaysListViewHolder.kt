/*
 * Hosts a nested RecyclerView of card items and passes the account id string tapped in the inner
 * list to the callback given by the outer list.
 */
package app.paymentmethods.viewholder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeVisible
import app.payment.ui.BarclaysCardAdapter
import com.valvirex.velmedex.databinding.ItemPaymentMethodBarclaysBinding
import com.valvirex.velmedex.presentation.home.profile.account.paymentmethods.model.BarclaysCardItem

class BarclaysListViewHolder(
    private val binding: ItemPaymentMethodBarclaysBinding,
    private val onBarclaysCardClick: ((String) -> Unit)?
): RecyclerView.ViewHolder(binding.root) {

    private lateinit var barclaysAdapter: BarclaysCardAdapter

    fun bindBarclays(listBarclays: List<BarclaysCardItem>?) {
        // Each bind builds a fresh adapter and layout manager, so nothing from an earlier bind,
        // such as a previous list, carries over to the recycled row.
        barclaysAdapter = BarclaysCardAdapter(::onClickCard)
        binding.recyclerviewBarclays.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = barclaysAdapter
            makeVisible()
        }
        barclaysAdapter.submitList(listBarclays)
    }


    private fun onClickCard(onClick: String) {
        // With a null callback, taps in the inner list do nothing.
        onBarclaysCardClick?.invoke(onClick)
    }

}
