package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import androidx.lifecycle.ViewModel
import com.valvirex.velmedex.libraries.videoplayer.ui.VideoPlayerView
import product.horizontal.ProductHorizontalItem
import videoitem.CurrentItemMetaData
import videoitem.VideoPlayer
import videomanager.VideoPlayerManagerProvider

/**
 * The dark product page's media row (its horizontalItems): one video plays at a time, the one whose row item
 * came into view; images never play.
 */
class HorizontalItemsViewModel : ViewModel() {

    val videoPlayerManager = VideoPlayerManagerProvider<VideoPlayer>()

    var items: List<ProductHorizontalItem> = emptyList()

    fun onItemVisible(item: CurrentItemMetaData, player: VideoPlayerView, url: String) {
        if (items.getOrNull(item.position)?.isVideo == true) videoPlayerManager.play(item, player, url)
    }

    /** Stops the video playing; the next video row that comes into view starts again. */
    fun refresh() {
        videoPlayerManager.stop()
    }

    override fun onCleared() {
        videoPlayerManager.stop()
    }
}
