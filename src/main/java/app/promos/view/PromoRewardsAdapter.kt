/*
 * A RecyclerView adapter for a mixed list of headers, promo-code rows and separators.
 * getItemViewType maps each model subtype to a view type that onCreateViewHolder turns into a
 * holder. A remove tap on a promo-code row reports its adapter position to callToAction, which
 * reads the current item and hands it to onPromoCodeRemoveAction. Reassigning items diffs the old
 * list against the new one.
 */
package app.promos.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rewards.adapter.PromoCodeViewHolder
import app.rewards.adapter.PromoHeaderViewHolder
import app.rewards.adapter.PromoSeparatorViewHolder
import com.valvirex.velmedex.databinding.ItemPromoBonusCashBottomSheetHeaderBinding
import com.valvirex.velmedex.databinding.ItemPromoCodeBinding
import com.valvirex.velmedex.databinding.ItemPromoCodeSeparatorBinding
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel.PromoRewardsHeader
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel.PromoRewardsItem
import dialog.list.ItemDiffer
import views.ViewInflater
import kotlin.properties.Delegates

class PromoRewardsAdapter(
    private val onPromoCodeRemoveAction: (PromoRewardsItem) -> Unit,
    private val onBonusCashLegalInfoClick: (title: String, disclaimerText: String, isBranchLogo: Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemDiffer {

    /**
     * Setting the property starts the diff. Mutating the same list in place does not.
     */
    var items: List<PromoRewardsModel> by Delegates.observable(emptyList()) { _, oldItems, newItems ->
        // Items count as the same when their hash codes match
        dispatchDiff(oldItems, newItems) { ov, nv -> ov.hashCode() == nv.hashCode() }
    }

    /**
     * The cast holds only for rows of view type 1, the only rows whose holders receive this
     * callback. A stale position outside items would throw.
     */
    private fun callToAction(adapterPosition: Int) {
        val item = items[adapterPosition] as PromoRewardsItem
        onPromoCodeRemoveAction(item)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * These numbers must match the branches in onCreateViewHolder. Type 0 is the header, 1 the
     * promo code and 2 the separator.
     */
    override fun getItemViewType(position: Int): Int {
        // Anything that is neither a header nor a promo item uses the separator view type
        return when(items[position]) {
            is PromoRewardsHeader -> 0
            is PromoRewardsItem -> 1
            else -> 2
        }
    }
    /**
     * Separator holders are not bound and show only their inflated layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is PromoCodeViewHolder -> holder.bind(items[position] as PromoRewardsItem)
            is PromoHeaderViewHolder -> holder.bind(items[position] as PromoRewardsHeader)
        }
    }

    /**
     * viewType comes from getItemViewType, and any value other than 0 or 1 produces a separator.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            0 -> PromoHeaderViewHolder(
                ItemPromoBonusCashBottomSheetHeaderBinding.inflate(ViewInflater.from(parent), parent, false)
            )
            // The bound reference ::callToAction passes the holder's position back into this
            // adapter.
            1 -> PromoCodeViewHolder(
                ItemPromoCodeBinding.inflate(ViewInflater.from(parent), parent, false),
                ::callToAction,
                onBonusCashLegalInfoClick
            )
            else -> PromoSeparatorViewHolder(
                ItemPromoCodeSeparatorBinding.inflate(ViewInflater.from(parent), parent, false)
            )
        }
    }
}
