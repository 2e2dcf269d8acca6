/*
 * Shows a horizontal list of custom cards and hands the constructor callbacks to a single adapter
 * that is created on the first non-empty bind. When the adapter reports a removed card, the holder
 * removes that index from its own list and notifies the adapter. When no cards remain, a timed
 * coroutine fades the list out, briefly shows a styled message, hides it, and then calls
 * onNoBrazeCard. bind cancels any pending timeline first, because this holder can be recycled for
 * another item. An empty list on bind skips the animation and reports at once.
 */
package app.carousel

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.RecyclerView
import app.animation2.FadeOutItemAnimator
import app.core.Brand
import app.core.util.makeGone
import app.featured2.BrazeCardAdapter
import app.ui.BrandConfig
import com.valvirex.velmedex.databinding.ItemFeaturedBrazeCarouselBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.BrazeCustomCard
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem
import com.valvirex.mobile.gap.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import androidx.core.content.res.ResourcesCompat

class BrazeCarouselViewHolder(
    private val binding: ItemFeaturedBrazeCarouselBinding,
    private val onBrazeCardClick: (String, String) -> Unit,
    private val onBrazeCardUrlClick: (String) -> Unit,
    private val onBrazeCardUrlClickToBottomSheet: (String) -> Unit,
    private val onCloseIconClick: (String) -> Unit,
    private val onBrazeImpression:(String) -> Unit,
    private val onNoBrazeCard: () -> Unit) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reused across binds, so the callbacks it was built with, including ::onItemRemoved, stay
     * tied to this holder.
     */
    private var brazeAdapter: BrazeCardAdapter? = null
    private var cards: List<BrazeCustomCard> = listOf()
    /**
     * Tracks the running message timeline so that bind, or a later start, can cancel it and only
     * one timeline runs at a time.
     */
    private var noCardsJob: Job? = null

    /**
     * Only these three brands get a style; any other brand keeps the layout's defaults.
     */
    private fun applyTextStyle() {
        when (BrandConfig.getDefault().getBrand()) {
            Brand.Athleta -> {
                binding.noCardsMessage.setTextColor(getColor(binding.root.context, R.color.black_alpha_75_percent))
                binding.noCardsMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            Brand.OldNavy -> {
                binding.noCardsMessage.setTextColor(getColor(binding.root.context, R.color.black_alpha_75_percent))
                binding.noCardsMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            Brand.BananaRepublic -> {
                binding.noCardsMessage.setTextColor(getColor(binding.root.context, R.color.banana_republic_dark_primary_color))
                binding.noCardsMessage.typeface = ResourcesCompat.getFont(binding.root.context, R.font.lynstone_regular)
            }
            else -> {}
        }
    }

    // Hides the carousel, briefly shows the empty message, then reports that no cards are left.
    private fun animateNoCardsMessage() {
        applyTextStyle()

        // A repeat call restarts the timeline instead of running a second one beside it.
        noCardsJob?.cancel()
        noCardsJob = CoroutineScope(Dispatchers.Main).launch {
            binding.recyclerViewBrazeCarousel.setVisibilityWithFade(View.GONE)
            // The full timeline is 600 + 2600 + 600 = 3800 ms before onNoBrazeCard runs. The
            // message's 600 ms fade-in falls within the 2600 ms wait.
            delay(600)

            binding.noCardsMessage.setVisibilityWithFade(View.VISIBLE, 600)
            delay(2600)
            binding.noCardsMessage.setVisibilityWithFade(View.GONE)

            delay(600)
            invokeNoBrazeCard()
        }
    }

    private fun invokeNoBrazeCard() {
        onNoBrazeCard()
    }

    private fun onItemRemoved(position: Int) {
        brazeAdapter?.let {
            // Builds a new list without the removed index, so the indexes match the adapter after
            // notifyItemRemoved. For example, cards [A, B, C] with position 1 become [A, C].
            cards = cards.filterIndexed { index, _ -> index != position }
            it.notifyItemRemoved(position)
        }
        // Runs even when no adapter exists yet, so an empty list still starts the message.
        if (cards.isEmpty()) {
            animateNoCardsMessage()
        }
    }

    fun bind(brazeCarouselItem: FeaturedItem.BrazeCarouselItem) {
        // Stops a timeline left over from the item this holder showed before, so its delayed
        // callback cannot fire after the rebind.
        noCardsJob?.cancel()
        noCardsJob = null
        cards = brazeCarouselItem.cards
        if (brazeCarouselItem.cards.isEmpty()) {
            binding.recyclerViewBrazeCarousel.makeGone()
            // With no cards on bind, the list is hidden without a fade and the callback runs
            // immediately, without the message.
            invokeNoBrazeCard()
        } else {
            // Resets views that an earlier timeline may have hidden or shown on this recycled
            // holder.
            binding.noCardsMessage.visibility = View.GONE
            binding.recyclerViewBrazeCarousel.visibility = View.VISIBLE
            if (brazeAdapter == null) {
                brazeAdapter = BrazeCardAdapter(
                    onBrazeCardClick,
                    onBrazeCardUrlClick,
                    onBrazeCardUrlClickToBottomSheet,
                    onCloseIconClick,
                    ::onItemRemoved,
                    onBrazeImpression
                )
                binding.recyclerViewBrazeCarousel.adapter = brazeAdapter
                binding.recyclerViewBrazeCarousel.itemAnimator = FadeOutItemAnimator()
            }
            // Submits the same list that onItemRemoved later filters, so removal indexes refer to
            // the same order.
            brazeAdapter?.submitList(cards)
        }
    }
}
