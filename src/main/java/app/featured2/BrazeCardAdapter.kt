/*
 * Shows BrazeCustomCard items in a RecyclerView with two layouts, captioned-image cards and banner
 * cards. getItemViewType picks a code from each card's type. onCreateViewHolder turns that code
 * into the matching holder and hands it its callbacks. onBindViewHolder then pushes the card at
 * that position into the holder. Submitted lists are diffed by card ID first, then by equality.
 */
package app.featured2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.carousel.BrazeCarouselBannerViewHolder
import app.carousel.BrazeCardViewHolder
import app.ui.forms.inflater
import com.valvirex.velmedex.databinding.RecyclerBrazeCarouselBannerBinding
import com.valvirex.velmedex.databinding.RecyclerBrazeCarouselCaptionedBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.BrazeCustomCard

/**
 * Banner holders get only the card-click, close, removal and impression callbacks. The two URL
 * callbacks go only to captioned holders.
 */
internal class BrazeCardAdapter(
    private val onBrazeCardClick: (url: String, cardId: String) -> Unit,
    private val onBrazeCardUrlClick: (url: String) -> Unit,
    private val onBrazeCardUrlClickToBottomSheet: (url: String) -> Unit,
    private val onCloseIconClick: (cardId: String) -> Unit,
    private val onItemRemoved: (position: Int) -> Unit,
    private val onBrazeImpression: (cardId: String) -> Unit,
) : ListAdapter<BrazeCustomCard, RecyclerView.ViewHolder>(BrazeCardDiffCallback()) {

    /**
     * Only an exact "CAPTIONED_IMAGE" match gives 2. Every other type string, including a
     * differently cased one, falls back to the banner layout (1).
     */
    override fun getItemViewType(position: Int): Int {
        // 2: captioned image card, 1: banner card
        return if (currentList[position].type == "CAPTIONED_IMAGE") {
            2
        } else {
            1
        }
    }

    /**
     * Holders of any other class are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BrazeCarouselBannerViewHolder) {
            holder.bind(currentList[position])
        } else if (holder is BrazeCardViewHolder) {
            holder.bind(currentList[position])
        }
    }

    /**
     * These codes must match the values getItemViewType returns. Because it yields only 1 or 2,
     * the else branch is reached only if the two methods fall out of step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val itemBinding =
                    RecyclerBrazeCarouselBannerBinding.inflate(parent.inflater, parent, false)

                return BrazeCarouselBannerViewHolder(
                    itemBinding,
                    onBrazeCardClick,
                    onCloseIconClick,
                    onItemRemoved,
                    onBrazeImpression
                )
            }

            2 -> {
                val itemBinding =
                    RecyclerBrazeCarouselCaptionedBinding.inflate(parent.inflater, parent, false)

                return BrazeCardViewHolder(
                    itemBinding,
                    onBrazeCardClick,
                    onBrazeCardUrlClick,
                    onBrazeCardUrlClickToBottomSheet,
                    onCloseIconClick,
                    onItemRemoved,
                    onBrazeImpression
                )
            }

            else -> throw IllegalArgumentException("${BrazeCardAdapter::class.java.name} view type #$viewType not supported")
        }
    }

    /**
     * Identity is keyed on cardId. A card whose fields change keeps its row and is rebound, while
     * a changed cardId is handled as a removal plus an insertion.
     */
    private class BrazeCardDiffCallback : DiffUtil.ItemCallback<BrazeCustomCard>() {
        override fun areItemsTheSame(oldItem: BrazeCustomCard, newItem: BrazeCustomCard): Boolean {
            return oldItem.cardId == newItem.cardId
        }

        override fun areContentsTheSame(oldItem: BrazeCustomCard, newItem: BrazeCustomCard): Boolean {
            return oldItem == newItem
        }
    }

}
