package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper

/**
 * Adapts the fragment's exception recorder to a four-argument callback, passing every argument
 * unchanged and in order.
 */
class VideoPlayerExceptionRef(private val receiver: ProductDetailFragment) : (Int, Int, String, MediaPlayerWrapper.MediaPlayerState) -> Unit {
    override fun invoke(p1: Int, p2: Int, p3: String, p4: MediaPlayerWrapper.MediaPlayerState) = receiver.recordVideoPlayerException(
        p1,
        p2,
        p3,
        p4,
    )
}
