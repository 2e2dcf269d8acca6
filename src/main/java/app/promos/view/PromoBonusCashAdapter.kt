/*
 * A RecyclerView adapter that shows PromoRewardsModel entries as bonus-cash cards. Assigning a new
 * list to items diffs it against the previous one through ItemDiffer. Which card layout is used
 * depends on the list size when a holder is created: the single-card layout for exactly one item,
 * and the multi-card layout otherwise. Click callbacks take the holder's position and look up the
 * item in the current list when the click happens.
 */
package app.promos.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.rewards.adapter.BonusCashViewHolder
import app.rewards.adapter.SingleBonusCashViewHolder
import com.valvirex.velmedex.databinding.ItemBonusCashBinding
import com.valvirex.velmedex.databinding.ItemSingleBonusCashBinding
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel
import com.valvirex.velmedex.presentation.home.buy.rewards.model.PromoRewardsModel.PromoBonusCashItem
import dialog.list.ItemDiffer
import views.ViewInflater
import kotlin.properties.Delegates

class PromoBonusCashAdapter(
    private val onBonusCashApplyPromoClick: (PromoBonusCashItem) -> Unit,
    private val onBonusCashLegalInfoClick: (title: String, disclaimerText: String, isBranchLogo: Boolean) -> Unit,
    private val onMtlOfferClick: (bogoOfferNumber: String, offerName: String) -> Unit,
    private val bonusCashNameHeight: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemDiffer {

    /**
     * The observer runs only when the property is reassigned. Changing the contents of the
     * existing list does not trigger a diff.
     */
    var items: List<PromoRewardsModel> by Delegates.observable(emptyList()) { _, oldItems, newItems ->
        // Items count as the same when their hash codes match
        dispatchDiff(oldItems, newItems) { ov, nv -> ov.hashCode() == nv.hashCode() }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every row is cast to PromoBonusCashItem, so any other PromoRewardsModel subtype in items
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is BonusCashViewHolder -> holder.bind(items[position] as PromoBonusCashItem)
            is SingleBonusCashViewHolder -> holder.bind(items[position] as PromoBonusCashItem)
        }
    }

    /**
     * viewType is ignored and only items.size decides the layout. For example, one item gives
     * SingleBonusCashViewHolder, while zero or three items give BonusCashViewHolder with
     * bonusCashNameHeight.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(items.size) {
            // The lambda resolves the position against items at click time, not against the item
            // that was bound.
            1 -> SingleBonusCashViewHolder(
                ItemSingleBonusCashBinding.inflate(ViewInflater.from(parent), parent, false),
                { position ->
                    onBonusCashApplyPromoClick(items[position] as PromoBonusCashItem)
                },
                onBonusCashLegalInfoClick,
                onMtlOfferClick
            )
            else -> BonusCashViewHolder(
                ItemBonusCashBinding.inflate(ViewInflater.from(parent), parent, false),
                { position ->
                    onBonusCashApplyPromoClick(items[position] as PromoBonusCashItem)
                },
                onBonusCashLegalInfoClick,
                onMtlOfferClick,
                bonusCashNameHeight
            )
        }
    }
}
