/*
 * Shows a product's images and videos full screen in a ViewPager, one page per item, starting at
 * the requested index. ZoomPagerAdapter builds a playing VideoPlayerView for video items and a
 * zoomable TouchImageView, filled by Glide, for images. Live players are kept in videoPlayers so
 * the adapter and onDestroy can stop them. Closing returns RESULT_OK with the index of the page on
 * screen. Video errors go to VideoPlayerExceptionReference, built on this activity, and
 * recordVideoPlayerException reports errors to MonitoringAgent.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.valvirex.mobile.gap.R
import com.valvirex.velmedex.libraries.custom.image.TouchImageView
import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper
import com.valvirex.velmedex.libraries.videoplayer.ui.VideoPlayerView
import com.valvirex.velmedex.presentation.home.shop.departments.category.pdp.model.ProductViewPagerItem
import monitoring.MonitoringAgent

/**
 * The product's images full screen (image zoom): one page per image or video, opened at the tapped one. Images
 * zoom with a pinch (TouchImageView); videos play. Close returns the page shown as "product_image_viewpager_position".
 */
class CarouselImageActivity : AppCompatActivity() {

    /**
     * Set in onCreate before the close button gets its listener, so saveResultAndFinish always
     * finds it initialised.
     */
    lateinit var viewPager: ViewPager

    /**
     * Holds players whose pages currently exist: instantiateItem adds them and destroyItem removes
     * them.
     */
    private val videoPlayers = mutableListOf<VideoPlayerView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carousel_image)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = (intent.getSerializableExtra(EXTRA_ITEMS) as? ArrayList<ProductViewPagerItem>).orEmpty()
        viewPager = findViewById(R.id.view_pager_carousel_image)
        viewPager.adapter = ZoomPagerAdapter(items)
        viewPager.addOnPageChangeListener(PageChangeListener(this))
        // Set after the adapter so ViewPager can clamp it to the page range; for example, 7 with
        // five items opens the last page.
        viewPager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
        findViewById<View>(R.id.button_carousel_image_close).setOnClickListener { saveResultAndFinish() }
    }

    override fun onDestroy() {
        // Stops players whose pages were never destroyed through the adapter.
        videoPlayers.forEach { it.stop() }
        super.onDestroy()
    }

    private fun saveResultAndFinish() {
        // The caller reads the index under a different key from the one it sent the start index
        // in.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_RESULT_POSITION, viewPager.currentItem))
        finish()
    }

    /**
     * The exception is only built to carry the error codes and is never thrown; the URL, player
     * state and screen name go with it as attributes.
     */
    fun recordVideoPlayerException(what: Int, extra: Int, videoUrl: String, state: MediaPlayerWrapper.MediaPlayerState) {
        MonitoringAgent.recordException(
            IllegalStateException("Video player error what=$what extra=$extra"),
            mapOf("videoUrl" to videoUrl, "playerState" to state.name, "screen" to "CarouselImageActivity")
        )
    }

    private inner class ZoomPagerAdapter(private val items: List<ProductViewPagerItem>) : PagerAdapter() {
        override fun getCount(): Int = items.size

        /**
         * The page view is its own key, because instantiateItem returns the view it adds.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val item = items[position]
            val page: View = if (item.isVideo) {
                VideoPlayerView(container.context).also { player ->
                    val onError = VideoPlayerExceptionReference(this@CarouselImageActivity)
                    player.addListener(object : MediaPlayerWrapper.Listener {
                        override fun onVideoBuffering() = Unit
                        override fun onVideoReady() = Unit
                        override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) = Unit
                        override fun onVideoCompleted() = Unit
                        override fun onBufferingUpdate(percent: Int) = Unit
                        override fun onVideoError(what: Int, extra: Int, videoUrl: String, state: MediaPlayerWrapper.MediaPlayerState) =
                            onError(what, extra, videoUrl, state)
                    })
                    videoPlayers += player
                    // Playback starts as soon as the page is built.
                    player.play(item.url)
                }
            } else {
                TouchImageView(container.context).also { image ->
                    Glide.with(image).asBitmap().load(item.url).into(ImageBitmapTarget(image))
                }
            }
            // For example, the third of five items, a video, formats 3, 5 and the video label into
            // the description.
            page.contentDescription = getString(
                R.string.text_pdp_carousel_element,
                position + 1,
                items.size,
                getString(if (item.isVideo) R.string.text_acessibility_mime_type_video else R.string.text_acessibility_mime_type_image)
            )
            page.tag = position
            container.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            (obj as? VideoPlayerView)?.let {
                it.stop()
                videoPlayers -= it
            }
            container.removeView(obj as View)
        }
    }

    companion object {
        private const val EXTRA_ITEMS = "product_image_viewpager_items"
        private const val EXTRA_POSITION = "product_image_viewpager_start_position"
        private const val EXTRA_RESULT_POSITION = "product_image_viewpager_position"

        /**
         * An ArrayList copy is passed so the Serializable overload of putExtra is used, matching
         * getSerializableExtra in onCreate.
         */
        fun newIntent(context: Context, items: List<ProductViewPagerItem>, position: Int): Intent =
            Intent(context, CarouselImageActivity::class.java)
                .putExtra(EXTRA_ITEMS, ArrayList(items))
                .putExtra(EXTRA_POSITION, position)
    }
}
