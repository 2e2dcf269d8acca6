/*
 * Shows one custom card as a carousel banner. bind loads the card's image, stores its url and id,
 * shows or hides the views d and c from the pinned and dismissible flags, and reports an
 * impression. The click listeners are set once in init and read the stored url and id at click
 * time. Clicks therefore act on whichever card was bound last, and do nothing before the first
 * bind.
 */
package app.carousel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.Brand
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import app.extensions.loadTransformedWithShimmer
import app.ui.BrandConfig
import app.ui.forms.hide
import com.bumptech.glide.Glide
import com.valvirex.velmedex.databinding.RecyclerBrazeCarouselBannerBinding
import com.valvirex.velmedex.domain.home.browse.shop.featured.model.BrazeCustomCard

class BrazeCarouselBannerViewHolder(
    private val binding: RecyclerBrazeCarouselBannerBinding,
    private val onBrazeCardClick: (url: String, cardId: String) -> Unit,
    private val onCloseIconClick: (cardId: String) -> Unit,
    private val onItemRemoved: (index: Int) -> Unit,
    private val onBrazeImpression: (cardId: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Both stay null until bind runs, and a card whose url is null never triggers
     * onBrazeCardClick.
     */
    private var url: String? = null
    private var cardId: String? = null

    init {
        binding.root.setDebounceClickListener {
            // Local copies let the null check smart-cast the mutable properties.
            val url = url
            val id = cardId
            if (url != null && id != null) {
                onBrazeCardClick(url, id)
            }
        }

        binding.c.setDebounceClickListener {
            cardId?.let {
                // The position is reported to onItemRemoved before the card id goes to
                // onCloseIconClick.
                onItemRemoved(bindingAdapterPosition)
                onCloseIconClick(it)
            }
        }
    }

    private fun loadImage(imageUrl: String) {
        // This is a substring test on the text after the last dot. "a/b.png?w=2" gives "png?w=2",
        // which contains "png" and takes the shimmer path. Any URL without a jpg, jpeg or png
        // match is loaded as a GIF.
        val fileExtension = imageUrl.substringAfterLast(".")
        if (fileExtension.contains("jpg") || fileExtension.contains("png") ||
            fileExtension.contains("jpeg")
        ) {
            binding.b.loadTransformedWithShimmer(
                imageUrl, binding.e
            )
            binding.e.visibility = View.VISIBLE
            binding.e.startShimmer()
        } else {
            Glide.with(binding.b)
                .asGif()
                .load(imageUrl)
                .into(binding.b)
        }
    }

    fun bind(item: BrazeCustomCard) {
        // A null image URL clears the Glide load left on b by an earlier bind of this holder.
        item.imageUrl?.let { loadImage(it) } ?: Glide.with(binding.b).clear(binding.b)
        url = item.url
        cardId = item.cardId

        // When takeIf returns null (the card is not pinned), the elvis branch hides d. apply
        // returns the non-null item, so the hide never runs for pinned cards.
        item.takeIf { it.isPinned }?.apply {
            binding.d.makeVisible()
            if(BrandConfig.getDefault().getBrand() == Brand.GAP) {
                binding.d.isAllCaps = true
            }
        } ?: binding.d.hide()

        item.takeIf { !it.isDismissibleByUser }?.apply {
            binding.c.hide()
        } ?: binding.c.makeVisible()

        // Fires on every bind, so rebinding the same card reports it again.
        cardId?.let { onBrazeImpression(it) }
    }

}
