package app.carousel

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.valvirex.velmedex.databinding.ItemFeaturedVideoPalyerViewBinding
import com.valvirex.velmedex.presentation.home.browse.shop.featured.model.FeaturedItem

/**
 * A feed video that is not a Vimeo link. The app has no video player here, so the row shows the
 * video's poster image; play, pause and release (FeaturedItemAdapter.updateVideoState) have no
 * playback to act on.
 */
class RemoteVideoPlayerViewHolder(
    private val binding: ItemFeaturedVideoPalyerViewBinding,
    private val onErrorReceived: (errorCode: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: FeaturedItem.RemoteVideoItem, position: Int, recyclerView: RecyclerView) {
        item.image?.let { Glide.with(binding.imageVideoPoster).load(it).into(binding.imageVideoPoster) }
        if (item.image == null) {
            Glide.with(binding.imageVideoPoster).clear(binding.imageVideoPoster)
            binding.imageVideoPoster.setImageDrawable(null)
        }
    }

    fun play() = Unit

    fun pause() = Unit

    fun release() = Unit
}
