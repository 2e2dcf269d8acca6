/*
 * Sets up a video page of the horizontal product gallery; it binds no item data itself and does
 * all of its wiring in init. A debounced click on the root reports the current adapter position
 * and the zoom list. Buffering shows the progress view and readiness hides it, while player errors
 * are forwarded to the callback given at construction.
 */
package store.gallery.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.core.util.makeInvisible
import app.core.util.makeVisible
import app.core.util.setDebounceClickListener
import com.valvirex.velmedex.databinding.ItemInStoreProductHorizontalVideoBinding
import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem

class VideoProductViewHolder(
    private val binding: ItemInStoreProductHorizontalVideoBinding,
    private val urlZoomList: List<ProductViewPagerItem>,
    private val onItemClick: (Int, List<ProductViewPagerItem>) -> Unit,
    private val onVideoError: (what: Int, extra: Int, currentVideoId: String, state: MediaPlayerWrapper.MediaPlayerState) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setDebounceClickListener(onClickAction = {
            onItemClick(bindingAdapterPosition, urlZoomList)
        })
        // Attaches the player to the root view's tag, so the player can be retrieved from the item
        // view alone.
        binding.root.setTag(binding.videoPlayer)
        binding.videoPlayer.addListener(object : MediaPlayerWrapper.Listener {
            override fun onVideoBuffering() {
                binding.progressVideo.makeVisible()
            }

            override fun onVideoReady() {
                binding.progressVideo.makeInvisible()
            }

            override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
                // do nothing
            }

            override fun onVideoCompleted() {
                // do nothing
            }

            override fun onBufferingUpdate(percent: Int) {
                // do nothing
            }

            override fun onVideoError(
                what: Int,
                extra: Int,
                videoUrl: String,
                state: MediaPlayerWrapper.MediaPlayerState
            ) {
                // The call is qualified with the holder so that it invokes the constructor
                // callback instead of recursing into this listener method of the same name.
                this@VideoProductViewHolder.onVideoError(what, extra, videoUrl, state)
            }
        })
    }
}
