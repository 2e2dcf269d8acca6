/*
 * Models one entry of a horizontal product gallery, either an image or a video URL, and builds the
 * view holder for it. create inflates the row and stores the holder's video player as the root
 * view's tag. It also wires the player's loading callbacks to the holder's progress bar and
 * forwards player errors to the caller. As an IVisiblePercentUpdate, the item reports how much of
 * its view's width is unclipped. When its view becomes the active one, the item reads the player
 * back from that tag and hands it and its URL to the video player manager.
 */
package product.horizontal

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.core.util.setMargins
import videomanager.VideoPlayerManagerProvider
import com.valvirex.velmedex.databinding.RecyclerHorizontalVideoBinding
import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper
import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper.MediaPlayerState
import com.valvirex.velmedex.libraries.videoplayer.ui.VideoPlayerView
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
import videoitem.CurrentItemMetaData
import videoitem.VideoPlayer
import visibility.IVisiblePercentUpdate

data class ProductHorizontalItem(
    val url: String,
    private val videoPlayerManager: VideoPlayerManagerProvider<VideoPlayer>? = null,
    val isVideo: Boolean = false
) : IVisiblePercentUpdate {

    companion object {

        fun create(
            parent: ViewGroup,
            lp: LinearLayout.LayoutParams,
            urlZoomList: List<ProductViewPagerItem>,
            onItemClick: (createClickPosition: Int, createClickSitems: List<ProductViewPagerItem>) -> Unit,
            onVideoError: (what: Int, extra: Int, url: String, mediaPlayerState: MediaPlayerState) -> Unit
        ): ProductHorizontalViewHolder {

            val binding =
                RecyclerHorizontalVideoBinding.inflate(LayoutInflater.from(parent.context))

            binding.root.layoutParams = lp
            // Margins are zeroed after the layout params are assigned, because they are set on
            // those same params.
            binding.root.setMargins(0, 0, 0, 0)

            return ProductHorizontalViewHolder(binding.root, urlZoomList, onItemClick).apply {
                // onActiveViewChanged casts this tag back to VideoPlayerView, so playback depends
                // on rows built here.
                binding.root.tag = videoPlayer
                videoPlayer.setPlayerListener(object : MediaPlayerWrapper.PlayerListener {
                    override fun onVideoSizeChanged(width: Int, height: Int) {
                    }

                    override fun onLoadingFinished() {
                        // INVISIBLE hides the spinner but keeps its space in the layout.
                        progressBar.visibility = View.INVISIBLE
                    }

                    override fun onPlaybackCompleted() {
                    }

                    override fun onLoadingStarted() {
                        progressBar.visibility = View.VISIBLE
                    }

                    override fun onError(
                        what: Int,
                        extra: Int,
                        url: String,
                        mediaPlayerState: MediaPlayerState
                    ) {
                        onVideoError(what, extra, url, mediaPlayerState)
                    }

                    override fun onBufferingUpdate(percent: Int) {
                    }

                })
            }
        }
    }

    /**
     * One Rect is created on first use and refilled on every visibility query instead of being
     * allocated each time.
     */
    private val visibleRect: Rect by lazy {
        createRect()
    }

    private fun createRect(): Rect {
        return Rect()
    }

    /**
     * A positive left edge means the view's left side is cut off.
     */
    private fun isLeftClipped(): Boolean = visibleRect.left > 0

    private fun isRightClipped(width: Int): Boolean {
        // A right edge strictly between 0 and the width means the right side is cut off. A right
        // edge equal to the width means the right side is fully shown.
        return visibleRect.right in 1..(width - 1)
    }

    // Percentage of the view that is not clipped, based on its local visible rect.
    override fun getVisiblePercent(currentView: View): Int {
        // Fills visibleRect in the view's own coordinates, so the left and right values are
        // offsets from its left edge.
        currentView.getLocalVisibleRect(visibleRect)

        // Despite the name mHeight, this value is the view's width. The calculation is horizontal
        // only, and a left clip is checked before a right clip.
        currentView.width.let { mHeight ->
            val finalHeight: Int = when {
                // For example, with a width of 400 and left of 100, (400 - 100) * 100 / 400 = 75.
                // Integer division truncates.
                isLeftClipped() -> {
                    (mHeight - visibleRect.left) * 100 / mHeight
                }
                // For example, with right at 300 and a width of 400, 300 * 100 / 400 = 75.
                isRightClipped(mHeight) -> {
                    (visibleRect.right * 100 / mHeight)
                }
                else -> 100
            }
            return finalHeight
        }

    }

    override fun onActiveViewChanged(newActiveView: View?, newActiveViewPosition: Int) {
        // Image items and a null active view do nothing. Only video items start playback.
        if (isVideo && newActiveView != null) {
            val videoPlayer = newActiveView.tag as VideoPlayerView
            // Without a player manager, the call is silently skipped.
            videoPlayerManager?.let {
                playVideo(
                    CurrentItemMetaData(position = newActiveViewPosition, newActiveView),
                    videoPlayer,
                    it
                )
            }
        }
    }

    /**
     * The manager receives this item's own url together with the given player and metadata.
     */
    fun playVideo(
        currentItemMetaData: VideoPlayer?,
        player: VideoPlayerView,
        videoPlayerManager: VideoPlayerManagerProvider<VideoPlayer>
    ) {
        videoPlayerManager.play(
            currentItemMetaData = currentItemMetaData,
            currentPlayer = player,
            url = url
        )
    }
}
