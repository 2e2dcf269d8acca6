/*
 * View holder for a horizontal gallery row that finds its video player and progress bar and
 * reports clicks. At construction the holder registers itself as the row's click listener. Each
 * click passes the holder's adapter position and the whole item list to the supplied callback. The
 * player and progress bar are looked up by id on first access and then cached.
 */
package product.horizontal

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.velmedex.libraries.videoplayer.ui.VideoPlayerView
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
import com.valvirex.mobile.gap.R

class ProductHorizontalViewHolder internal constructor(
    view: View,
    private val urlZoomList: List<ProductViewPagerItem>,
    private val onItemClick: (createClickPosition: Int, createClickSitems: List<ProductViewPagerItem>) -> Unit
) : RecyclerView.ViewHolder(view), View.OnClickListener {

    companion object {
        private fun findVideoPlayer(view: View): VideoPlayerView {
            return view.findViewById<VideoPlayerView>(R.id.vid_player)
        }

        private fun findProgressBar(view: View): ProgressBar {
            return view.findViewById<ProgressBar>(R.id.video_progress)
        }
    }

    init {
        view.setOnClickListener(this)
    }

    /**
     * Looked up on first access only, then reused for every later access.
     */
    val videoPlayer: VideoPlayerView by lazy {
        findVideoPlayer(view)
    }

    val progressBar by lazy {
        findProgressBar(view)
    }

    override fun onClick(v: View?) {
        // adapterPosition can be RecyclerView.NO_POSITION when the holder is not bound to an item,
        // and that value is passed on unchanged.
        onItemClick(adapterPosition, urlZoomList)
    }
}
