/*
 * Binds the track points rows, the output of TrackPointsViewModel, with two kinds of view holder.
 * The disclaimer uses the shared terms-and-conditions holder. Every other row uses a two-line
 * platform layout whose second line hides when it has nothing to show. getItemViewType decides
 * which holder onCreateViewHolder builds, and onBindViewHolder's casts rely on that same split.
 */
package com.valvirex.velmedex.presentation.home.profile.wallet.rewards.trackpoints

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.databinding.ItemWalletRewardsDetailsTermsConditionsBinding
import com.valvirex.velmedex.presentation.home.profile.wallet.rewards.trackpoints.model.MyRewardsTrackPointsItem
import termsconditions.DetailsTermsConditionsViewHolder

/**
 * The track points rows: the header (balance, value, tier), the description, one line per points
 * activity, and the disclaimer with its links (DetailsTermsConditionsViewHolder).
 */
class TrackPointsAdapter : ListAdapter<MyRewardsTrackPointsItem, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Only the disclaimer gets TERMS. Header, description, order and error rows all share TEXT.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is MyRewardsTrackPointsItem.MyRewardsTrackPointsDetailsTermsConditions) TERMS else TEXT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TERMS) {
            DetailsTermsConditionsViewHolder(ItemWalletRewardsDetailsTermsConditionsBinding.inflate(inflater, parent, false))
        } else {
            TextRowViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Example for the header: valueText "$5", tierText null and pendingText "10 pending" give
        // the detail "$5\n10 pending". If all three are null, the detail is empty and hidden. An
        // order row shows its description and points separated by two spaces, with the date
        // underneath.
        when (val item = getItem(position)) {
            is MyRewardsTrackPointsItem.MyRewardsTrackPointsDetailsTermsConditions ->
                (holder as DetailsTermsConditionsViewHolder).bind(item.description)
            is MyRewardsTrackPointsItem.MyRewardsTrackPointsHeader -> (holder as TextRowViewHolder).bind(
                item.pointsText, listOfNotNull(item.valueText, item.tierText, item.pendingText).joinToString("\n")
            )
            is MyRewardsTrackPointsItem.MyRewardsTrackPointsDescription -> (holder as TextRowViewHolder).bind(item.description, null)
            is MyRewardsTrackPointsItem.MyRewardsTrackPointsOrder ->
                (holder as TextRowViewHolder).bind("${item.description}  ${item.pointsText}", item.date)
            is MyRewardsTrackPointsItem.MyRewardsTrackPointsError -> (holder as TextRowViewHolder).bind(item.message, null)
        }
    }

    /**
     * Looks up text1 and text2 in the platform's simple_list_item_2 layout, which
     * onCreateViewHolder inflates.
     */
    private class TextRowViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(android.R.id.text1)
        private val subtitle: TextView = view.findViewById(android.R.id.text2)

        fun bind(text: String, detail: String?) {
            title.text = text
            // Always set, even to empty, so a recycled row keeps no text from the item it showed
            // before.
            subtitle.text = detail.orEmpty()
            subtitle.visibility = if (detail.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        }
    }

    private companion object {
        const val TEXT = 0
        const val TERMS = 1

        /**
         * Both checks use full equality, so a row whose content changes is treated as one row
         * removed and another inserted, not as an update in place.
         */
        val DIFF = object : DiffUtil.ItemCallback<MyRewardsTrackPointsItem>() {
            override fun areItemsTheSame(oldItem: MyRewardsTrackPointsItem, newItem: MyRewardsTrackPointsItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: MyRewardsTrackPointsItem, newItem: MyRewardsTrackPointsItem) = oldItem == newItem
        }
    }
}
