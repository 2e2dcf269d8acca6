/*
 * Passes a video player error, with its two integer codes, the video URL and the player state,
 * unchanged to the fragment's recordVideoPlayerException.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.departments.category.pdp

import com.valvirex.velmedex.libraries.videoplayer.ui.MediaPlayerWrapper

class VideoPlayerExceptionRef(private val receiver: ProductDetailFragment) : (Int, Int, String, MediaPlayerWrapper.MediaPlayerState) -> Unit {
    override fun invoke(what: Int, extra: Int, videoUrl: String, state: MediaPlayerWrapper.MediaPlayerState) = receiver.recordVideoPlayerException(
        what,
        extra,
        videoUrl,
        state,
    )
}
